/*
 * Drives the whole game as one full-screen canvas run by a state machine. The state field chooses
 * which screen paint draws, which loop run executes and which handler keyPressed calls. Key
 * handlers only record a pending code in transition; the next paint acts on it and usually resets
 * it to 0. Every screen switch follows one order: stop the current loop thread, release the old
 * screen, set state and transition, build the new screen, start music if needed, then start a
 * fresh thread whose run call dispatches on the new state. Progress lives in GameData and is
 * written through SaveData when a level is finished.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {
    private Font font;
    /**
     * Screen codes: 10 splash, 11 main menu, 12 has a loop in run but no paint case, 14 game
     * level, 16 story scroll, 17 help opened from the menu, 18 a second help screen, 19 options,
     * 22 level result, 23 credits, 24 game over. run reads the state only once, when a thread
     * starts, so it must be set before startThread.
     */
    private int state;
    /**
     * Pending input code: 6 up, 7 down, 8 left, 9 right, 10 for key -6, 11 for key -7, 12 select,
     * 13 star, 14 pound and 100 for the 0 key during play. A value of 0 means nothing is pending.
     * On the splash the same field instead steps down from 0 to -4 through the logo phases.
     */
    private int transition;
    private StoryScroll introScreen;
    private LogoScreen logoScreen;
    private MenuScreen menuScreen;
    private GameLevel gameScreen;
    private HelpScreen helpScreen;
    private SettingsScreen optionsScreen;
    private HelpScreen menuHelpScreen;
    private IntroScreen compassScreen;
    private CreditsScreen creditsScreen;
    private GameOverScreen gameOverScreen;
    private SoundManager soundManager;
    /**
     * stopThread sets this and startThread clears it. Every run loop checks it at the top of each
     * pass and returns once it is true.
     */
    private boolean stopped;
    public boolean noRecord;
    /**
     * Set by selectMenuEntry after a save is loaded. The next idle menu paint then starts the
     * level, so the loading label is shown first.
     */
    private boolean recordLoading;
    private static Displayable instance;
    /**
     * While this is false, keyPressed and keyReleased drop every key. It starts false, and each
     * switch into or out of a game level sets it false again.
     */
    public static boolean inputEnabled = false;

    /**
     * init has to come last because it sets the splash state and starts the first loop thread,
     * which can trigger paint right away.
     */
    public GameCanvas() {
        this.font = Font.getDefaultFont();
        this.soundManager = new SoundManager();
        setFullScreenMode(true);
        init();
    }

    /**
     * Builds the canvas lazily. The method is synchronized so that two callers cannot each build a
     * canvas and start two loop threads.
     */
    public static final synchronized Displayable getInstance() {
        if (instance == null) {
            instance = new GameCanvas();
        }
        return instance;
    }

    /**
     * Dispatches on state; state 12 has no case and draws nothing. Most screen switches begin
     * here, so their stopThread wait runs inside the paint callback.
     */
    public final void paint(Graphics g) {
        switch (this.state) {
            case 10:
                drawSplash(g);
                return;

            case 11:
                drawMenu(g);
                return;

            case 14:
                drawGame(g);
                return;

            case 16:
                drawStory(g);
                return;

            case 17:
                drawMenuHelp(g);
                return;

            case 18:
                drawHelp(g);
                return;

            case 19:
                drawOptions(g);
                return;

            case 22:
                drawLevelResult(g);
                return;

            case 23:
                drawCreditsScreen(g);
                return;

            case 24:
                drawGameOver(g);
                return;
        }
    }

    /**
     * Runs once per started thread. It picks the loop for the current state and returns when that
     * loop sees stopped.
     */
    public final void run() {
        switch (this.state) {
            case 10:
                runSplash();
                return;

            case 11:
                runMenuLoop();
                return;

            case 12:
                runLogoLoop();
                return;

            case 14:
                runGameLoop();
                return;

            case 16:
                runIntroLoop();
                return;

            case 17:
                runMenuHelpLoop();
                return;

            case 18:
                runHelpLoop();
                return;

            case 19:
                runOptionsLoop();
                return;

            case 22:
                runLevelResultLoop();
                return;

            case 23:
                runCreditsLoop();
                return;

            case 24:
                runGameOverLoop();
                return;
        }
    }

    /**
     * States 10 and 12 have no case, so keys on the splash are ignored.
     */
    public final void keyPressed(int keyCode) {
        if (!inputEnabled) {
            return;
        }
        switch (this.state) {
            case 11:
                handleMenuKey(keyCode);
                return;

            case 14:
                handleGameKey(keyCode);
                return;

            case 16:
                handleIntroKey(keyCode);
                return;

            case 17:
                handleMenuHelpKey(keyCode);
                return;

            case 18:
                handleHelpKey(keyCode);
                return;

            case 19:
                handleOptionsKey(keyCode);
                return;

            case 22:
                handleLevelResultKey(keyCode);
                return;

            case 23:
                handleCreditsKey(keyCode);
                return;

            case 24:
                handleGameOverKey(keyCode);
                return;
        }
    }

    /**
     * Releasing a direction clears its held flag and, during play, a direction code still pending.
     * This ends the repeat that pollKeys drives; a pending command or a menu move is kept.
     */
    public final void keyReleased(int keyCode) {
        if (!inputEnabled) {
            return;
        }
        switch (keyCode) {
            case -4:
            case 54:
                GraphicsUtil.rightHeld = false;
                if (this.state == 14 && this.transition < 10) this.transition = 0;
                return;

            case -3:
            case 52:
                GraphicsUtil.leftHeld = false;
                if (this.state == 14 && this.transition < 10) this.transition = 0;
                return;

            case -2:
            case 56:
                GraphicsUtil.downHeld = false;
                if (this.state == 14 && this.transition < 10) this.transition = 0;
                return;

            case -1:
            case 50:
                GraphicsUtil.upHeld = false;
                if (this.state == 14 && this.transition < 10) this.transition = 0;
                return;
        }
    }

    /**
     * 53, 50 and 56 are the MIDP number-key codes for 5, 2 and 8, paired here with the negative
     * codes. Only select and up or down have any effect on the menu.
     */
    private void handleMenuKey(int keyCode) {
        switch (keyCode) {
            case -6:
            case -5:
            case 53:
                this.transition = 12;
                return;

            case -2:
            case 56:
                this.transition = 7;
                return;

            case -1:
            case 50:
                this.transition = 6;
                return;
        }
    }

    /**
     * Works like the menu, except that -7 and the 0 key (48) also count as select, which closes
     * this help.
     */
    private void handleMenuHelpKey(int keyCode) {
        switch (keyCode) {
            case -7:
            case -6:
            case -5:
            case 48:
            case 53:
                this.transition = 12;
                return;

            case -2:
            case 56:
                this.transition = 7;
                return;

            case -1:
            case 50:
                this.transition = 6;
                return;
        }
    }

    /**
     * Every code from 6 to 12 is treated the same way by drawLevelResult, so any of these keys
     * continues.
     */
    private void handleLevelResultKey(int keyCode) {
        switch (keyCode) {
            case -7:
                this.transition = 11;
                return;

            case -6:
                this.transition = 10;
                return;

            case -5:
            case 53:
                this.transition = 12;
                return;

            case -4:
            case 54:
                this.transition = 9;
                return;

            case -3:
            case 52:
                this.transition = 8;
                return;

            case -2:
            case 56:
                this.transition = 7;
                return;

            case -1:
            case 50:
                this.transition = 6;
                return;
        }
    }

    /**
     * This is the same mapping as the level result. drawGameOver leaves for the menu on any code
     * from 6 to 12.
     */
    private void handleGameOverKey(int keyCode) {
        switch (keyCode) {
            case -7:
                this.transition = 11;
                return;

            case -6:
                this.transition = 10;
                return;

            case -5:
            case 53:
                this.transition = 12;
                return;

            case -4:
            case 54:
                this.transition = 9;
                return;

            case -3:
            case 52:
                this.transition = 8;
                return;

            case -2:
            case 56:
                this.transition = 7;
                return;

            case -1:
            case 50:
                this.transition = 6;
                return;
        }
    }

    /**
     * This is the same mapping again. drawCreditsScreen ends the credits on any code from 6 to 12.
     */
    private void handleCreditsKey(int keyCode) {
        switch (keyCode) {
            case -7:
                this.transition = 11;
                return;

            case -6:
                this.transition = 10;
                return;

            case -5:
            case 53:
                this.transition = 12;
                return;

            case -4:
            case 54:
                this.transition = 9;
                return;

            case -3:
            case 52:
                this.transition = 8;
                return;

            case -2:
            case 56:
                this.transition = 7;
                return;

            case -1:
            case 50:
                this.transition = 6;
                return;
        }
    }

    /**
     * Only select skips the story; drawStory then starts the game.
     */
    private void handleIntroKey(int keyCode) {
        switch (keyCode) {
            case -6:
            case -5:
            case 53:
                this.transition = 12;
                return;
        }
    }

    /**
     * Here -6 counts as select, whereas on the level result, game over and credits screens it
     * gives 10.
     */
    private void handleHelpKey(int keyCode) {
        switch (keyCode) {
            case -7:
                this.transition = 11;
                return;

            case -6:
            case -5:
            case 53:
                this.transition = 12;
                return;

            case -2:
            case 56:
                this.transition = 7;
                return;

            case -1:
            case 50:
                this.transition = 6;
                return;
        }
    }

    /**
     * -7 and 0 give 11, which drawOptions reads as sound off. -6, -5 and 5 give 12, which it reads
     * as sound on.
     */
    private void handleOptionsKey(int keyCode) {
        switch (keyCode) {
            case -7:
            case 48:
                this.transition = 11;
                return;

            case -6:
            case -5:
            case 53:
                this.transition = 12;
                return;

            case -4:
            case 54:
                this.transition = 9;
                return;

            case -3:
            case 52:
                this.transition = 8;
                return;

            case -2:
            case 56:
                this.transition = 7;
                return;

            case -1:
            case 50:
                this.transition = 6;
                return;
        }
    }

    /**
     * Shares its lock with pollKeys, so a command code and a repeated move are never written at
     * the same moment. A direction press never sets transition itself. It only sets its own held
     * flag and clears the other three, so only one direction repeats at a time, and pollKeys turns
     * that flag into a move code on the next tick. Star (42), pound (35) and 0 (48) map to 13, 14
     * and 100.
     */
    private synchronized void handleGameKey(int keyCode) {
        switch (keyCode) {
            case -7:
                this.transition = 11;
                return;

            case -6:
                this.transition = 10;
                return;

            case -5:
            case 53:
                this.transition = 12;
                return;

            case -4:
            case 54:
                GraphicsUtil.rightHeld = true;
                GraphicsUtil.upHeld = false;
                GraphicsUtil.downHeld = false;
                GraphicsUtil.leftHeld = false;
                return;

            case -3:
            case 52:
                GraphicsUtil.leftHeld = true;
                GraphicsUtil.upHeld = false;
                GraphicsUtil.downHeld = false;
                GraphicsUtil.rightHeld = false;
                return;

            case -2:
            case 56:
                GraphicsUtil.downHeld = true;
                GraphicsUtil.upHeld = false;
                GraphicsUtil.leftHeld = false;
                GraphicsUtil.rightHeld = false;
                return;

            case -1:
            case 50:
                GraphicsUtil.upHeld = true;
                GraphicsUtil.downHeld = false;
                GraphicsUtil.leftHeld = false;
                GraphicsUtil.rightHeld = false;
                return;

            case 35:
                this.transition = 14;
                return;

            case 42:
                this.transition = 13;
                return;

            case 48:
                this.transition = 100;
                return;
        }
    }

    private void init() {
        // Transition 0 is the first splash phase, which draws the first logo.
        this.state = 10;
        this.transition = 0;
        this.logoScreen = new LogoScreen();
        startThread();
    }

    /**
     * stopped is cleared before the thread starts so the new loop actually runs; run picks that
     * loop from the state already set.
     */
    private void startThread() {
        this.stopped = false;
        new Thread(this).start();
    }

    /**
     * A shared delay for the loops, the splash phases and stopThread. If the thread is
     * interrupted, the error is printed and the wait ends early.
     */
    public static final void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * The 500 ms wait is longer than any loop's sleep, which is at most 100 ms. That gives the old
     * loop time to reach its stopped check before startThread clears the flag again.
     */
    private void stopThread() {
        this.stopped = true;
        sleep(500);
    }

    /**
     * Leaves the splash: it frees both logos, opens the menu and starts the menu music if sound is
     * on.
     */
    private void startMenu() {
        stopThread();
        this.logoScreen.releaseImages();
        this.logoScreen = null;
        System.gc();
        this.state = 11;
        this.transition = 0;
        this.menuScreen = new MenuScreen();
        if (SoundManager.soundOn) {
            this.soundManager.play("/muisc_Menu.mid", "audio/midi", -1, true);
        }
        startThread();
    }

    private void startMenuHelp() {
        stopThread();
        this.menuScreen.releaseImages();
        this.menuScreen = null;
        this.state = 17;
        this.transition = 0;
        this.menuHelpScreen = new HelpScreen();
        startThread();
    }

    private void startOptions() {
        stopThread();
        this.menuScreen.releaseImages();
        this.menuScreen = null;
        this.state = 19;
        this.transition = 0;
        this.optionsScreen = new SettingsScreen();
        startThread();
    }

    /**
     * Menu entry 0 hands over to the story scroll, which then leads into startGame.
     */
    private void startIntro() {
        stopThread();
        this.menuScreen.releaseImages();
        this.menuScreen = null;
        this.state = 16;
        this.transition = 0;
        this.introScreen = new StoryScroll();
        startThread();
    }

    /**
     * Level finished. The level counter advances, and progress is saved only while it is 4 or
     * less; reaching 5 leads to the ending in drawLevelResult.
     */
    private void startLevelResult() {
        // Keys are shut off first so that none reach the level being freed.
        inputEnabled = false;
        stopThread();
        this.gameScreen.releaseImages();
        this.gameScreen = null;
        System.gc();
        // These per-level counters are zeroed before the next GameLevel is built.
        GameLevel.levelTime = 0;
        GameLevel.levelCount = 0;
        GameData.level++;
        if (GameData.level <= 4) {
            // The array order must match the indices read back in selectMenuEntry.
            int[] values = new int[]{
                GameData.level, GameData.score, GameData.heroLevel, GameData.attack, GameData.maxBagua, GameData.effectDuration, GameData.shots, GameData.props, GameData.shields
            };
            SaveData.save(values);
        }
        this.state = 22;
        this.transition = 0;
        this.compassScreen = new IntroScreen();
        // The game music is replaced by the menu music while the result is shown.
        if (SoundManager.soundOn) {
            this.soundManager.stop();
            this.soundManager.play("/muisc_Menu.mid", "audio/midi", -1, true);
        }
        startThread();
    }

    /**
     * Ends a lost run. Stats return to their starting values (attack 20, maxBagua 1,
     * effectDuration 20, the rest 0), the same values set by startEnd and resetGame, so all three
     * must change together. No save is written here.
     */
    private void startGameOver() {
        inputEnabled = false;
        stopThread();
        this.gameScreen.releaseImages();
        this.gameScreen = null;
        System.gc();
        GameData.level = 0;
        GameData.score = 0;
        GameData.heroLevel = 0;
        GameData.attack = 20;
        GameData.maxBagua = 1;
        GameData.effectDuration = 20;
        GameData.shots = 0;
        GameData.props = 0;
        GameData.shields = 0;
        GameLevel.levelTime = 0;
        GameLevel.levelCount = 0;
        this.state = 24;
        this.transition = 0;
        this.gameOverScreen = new GameOverScreen();
        if (SoundManager.soundOn) {
            this.soundManager.stop();
            this.soundManager.play("/muisc_Menu.mid", "audio/midi", -1, true);
        }
        startThread();
    }

    /**
     * Reached when level is 5 on the result screen. Stats reset as in startGameOver, and levelTime
     * and levelCount were already zeroed in startLevelResult. The menu music started there keeps
     * playing through the credits.
     */
    private void startEnd() {
        stopThread();
        this.compassScreen.release();
        this.compassScreen = null;
        System.gc();
        GameData.level = 0;
        GameData.score = 0;
        GameData.heroLevel = 0;
        GameData.attack = 20;
        GameData.maxBagua = 1;
        GameData.effectDuration = 20;
        GameData.shots = 0;
        GameData.props = 0;
        GameData.shields = 0;
        this.state = 23;
        this.transition = 0;
        this.creditsScreen = new CreditsScreen();
        startThread();
    }

    /**
     * Runs when the story ends or is skipped. It builds the level from whatever GameData holds and
     * switches to the game music.
     */
    private void startGame() {
        inputEnabled = false;
        stopThread();
        this.introScreen.release();
        this.introScreen = null;
        System.gc();
        this.state = 14;
        this.transition = 0;
        this.gameScreen = new GameLevel();
        if (SoundManager.soundOn) {
            this.soundManager.stop();
            this.soundManager.play("/muisc_Main.mid", "audio/midi", -1, true);
        }
        startThread();
    }

    /**
     * Advances one phase per paint: 0 draws the first logo, -1 waits 2 s, -2 draws the second
     * logo, -3 waits 2 s and -4 opens the menu. The waits block inside paint, so the splash lasts
     * at least 4 seconds.
     */
    private void drawSplash(Graphics g) {
        switch (this.transition) {
            case -4:
                startMenu();
                return;

            case -3:
                sleep(2000);
                this.transition = -4;
                return;

            case -2:
                this.logoScreen.drawLogo2(g);
                this.transition = -3;
                return;

            case -1:
                sleep(2000);
                this.transition = -2;
                return;

            case 0:
                this.logoScreen.drawLogo1(g);
                this.transition = -1;
                return;
        }
    }

    /**
     * Acts on the selected menu entry. It is reached only from a select press in drawMenu.
     */
    private void selectMenuEntry(Graphics g) {
        switch (this.menuScreen.selectedIndex) {
            case 0:
                startIntro();
                return;

            case 1:
                // noRecord shows the "no record" label. A second select while it is showing just
                // hides it.
                if (this.noRecord) {
                    this.noRecord = false;
                    return;
                }
                if (SaveData.hasData()) {
                    GameData.level = SaveData.loadValues()[0];
                    GameData.score = SaveData.loadValues()[1];
                    GameData.heroLevel = SaveData.loadValues()[2];
                    GameData.attack = SaveData.loadValues()[3];
                    GameData.maxBagua = SaveData.loadValues()[4];
                    GameData.effectDuration = SaveData.loadValues()[5];
                    GameData.shots = SaveData.loadValues()[6];
                    GameData.props = SaveData.loadValues()[7];
                    GameData.shields = SaveData.loadValues()[8];
                    // The label is drawn only in this paint. drawMenu sees recordLoading on its
                    // next idle paint and starts the level.
                    DrawHelper.drawCenteredLabel(g, 40, "載入中......", this.font, 0xFFFFFF);
                    this.recordLoading = true;
                    return;
                }
                this.noRecord = true;
                return;

            case 2:
                startOptions();
                return;

            case 3:
                startMenuHelp();
                return;

            case 4:
                // The player is stopped only if one exists, then GameMIDlet.exit is called.
                if (this.soundManager.player != null) {
                    this.soundManager.stop();
                }
                GameMIDlet.exit();
                return;
        }
    }

    /**
     * Any code from 6 to 12 continues. Example: finishing with level 3 raises it to 4 and starts
     * the next level, while finishing with level 4 raises it to 5 and rolls the credits.
     */
    private void drawLevelResult(Graphics g) {
        switch (this.transition) {
            case 0:
                this.compassScreen.render(g);
                return;

            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                if (GameData.level == 5) {
                    startEnd();
                } else {
                    startNextLevel();
                }
                this.transition = 0;
                return;
        }
    }

    /**
     * Does the same switch as startGame but leaves from the result screen. GameData keeps the
     * level number that startLevelResult raised.
     */
    private void startNextLevel() {
        inputEnabled = false;
        stopThread();
        this.compassScreen.release();
        this.compassScreen = null;
        System.gc();
        this.state = 14;
        this.transition = 0;
        this.gameScreen = new GameLevel();
        if (SoundManager.soundOn) {
            this.soundManager.stop();
            this.soundManager.play("/muisc_Main.mid", "audio/midi", -1, true);
        }
        startThread();
    }

    /**
     * Returns to the menu once the game-over screen's elapsed counter reaches 30, or on any code
     * from 6 to 12.
     */
    private void drawGameOver(Graphics g) {
        switch (this.transition) {
            case 0:
                this.gameOverScreen.paint(g);
                if (this.gameOverScreen.elapsed >= 30) {
                    closeGameOver();
                    return;
                }
                return;

            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                closeGameOver();
                this.transition = 0;
                return;
        }
    }

    /**
     * The end test uses the same bound that CreditsScreen.paint clamps to, and it runs after paint
     * has already lowered scrollY. With a totalHeight of 140, the credits close after 230 paints,
     * at least 23 s on the 100 ms credits loop.
     */
    private void drawCreditsScreen(Graphics g) {
        switch (this.transition) {
            case 0:
                this.creditsScreen.paint(g);
                if (this.creditsScreen.scrollY <= (-this.creditsScreen.totalHeight)) {
                    closeEnd();
                    return;
                }
                return;

            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                closeEnd();
                this.transition = 0;
                return;
        }
    }

    private void drawMenuHelp(Graphics g) {
        switch (this.transition) {
            case 0:
                this.menuHelpScreen.paint(g);
                return;

            case 6:
            case 7:
                // The transition code doubles as the scroll direction that HelpScreen.scrollByKey expects (6
                // or 7).
                this.menuHelpScreen.scrollByKey(this.transition);
                this.menuHelpScreen.paint(g);
                this.transition = 0;
                return;

            case 12:
                closeMenuHelp();
                return;
        }
    }

    /**
     * The story ends by itself once its scrollY drops more than 20 below minus heightEnd, or at
     * once on select.
     */
    private void drawStory(Graphics g) {
        switch (this.transition) {
            case 0:
                this.introScreen.render(g);
                if (this.introScreen.scrollY <= ((-this.introScreen.heightEnd) - 20)) {
                    startGame();
                    return;
                }
                return;

            case 12:
                startGame();
                return;
        }
    }

    private void drawHelp(Graphics g) {
        switch (this.transition) {
            case 0:
                this.helpScreen.paint(g);
                return;

            case 6:
            case 7:
                this.helpScreen.scrollByKey(this.transition);
                this.helpScreen.paint(g);
                this.transition = 0;
                return;

            case 12:
                closeHelp();
                return;
        }
    }

    /**
     * Codes 10 and 12 turn sound on, starting the menu music if it was off. Code 11 turns sound
     * off and stops the player. Both return to the menu, and moves 6 to 9 are ignored.
     */
    private void drawOptions(Graphics g) {
        switch (this.transition) {
            case 0:
                this.optionsScreen.paint(g);
                return;

            case 6:
            case 7:
            case 8:
            case 9:
                return;

            case 10:
            case 12:
                if (!SoundManager.soundOn) {
                    this.soundManager.play("/muisc_Menu.mid", "audio/midi", -1, true);
                    SoundManager.soundOn = true;
                }
                closeOptions();
                return;

            case 11:
                if (SoundManager.soundOn) {
                    this.soundManager.stop();
                    SoundManager.soundOn = false;
                }
                closeOptions();
                return;
        }
    }

    private void drawMenu(Graphics g) {
        switch (this.transition) {
            case 0:
                this.menuScreen.paint(g);
                if (this.noRecord) {
                    DrawHelper.drawCenteredLabel(g, 40, "當前無記錄", this.font, 0xFFFFFF);
                }
                if (this.recordLoading) {
                    startGameFromRecord();
                    this.recordLoading = false;
                    return;
                }
                return;

            // Any move hides the no-record label before the menu handles the move.
            case 6:
            case 7:
                this.noRecord = false;
                this.menuScreen.handleKey(this.transition);
                this.menuScreen.paint(g);
                this.transition = 0;
                return;

            case 12:
                selectMenuEntry(g);
                this.transition = 0;
                return;
        }
    }

    /**
     * Called once per game tick. While a direction flag is held, it turns into a move code on
     * every tick, giving auto-repeat. Pending command codes (10, 11, 12, 13, 14, 100) are never
     * overwritten, so they are not lost; the key handler sets them under the same lock.
     */
    private synchronized void pollKeys() {
        if (inputEnabled) {
            if ((this.transition != 12) && (this.transition != 14) && this.transition != 13 && this.transition != 100 && this.transition != 10 && this.transition != 11) {
                // The flags are checked in this order, so if several were set, right would win
                // over left, left over down and down over up.
                if (GraphicsUtil.upHeld) {
                    this.transition = 6;
                }
                if (GraphicsUtil.downHeld) {
                    this.transition = 7;
                }
                if (GraphicsUtil.leftHeld) {
                    this.transition = 8;
                }
                if (GraphicsUtil.rightHeld) {
                    this.transition = 9;
                }
            }
        }
    }

    /**
     * Called on every game tick. With nothing pending it paints and then reads the level's
     * countdown: -1 finishes the level and 1 ends the game.
     */
    private void drawGame(Graphics g) {
        switch (this.transition) {
            case 0:
                this.gameScreen.paint(g);
                if (this.gameScreen.countdown == -1) {
                    startLevelResult();
                    return;
                } else if (this.gameScreen.countdown == 1) {
                    startGameOver();
                    return;
                }
                return;

            // While a direction is held, pollKeys sets this code again on the next tick, giving
            // one move about every 95 ms.
            case 6:
            case 7:
            case 8:
            case 9:
                this.gameScreen.handleKeyPress(this.transition);
                this.gameScreen.paint(g);
                this.transition = 0;
                return;

            case 10:
            case 12:
            case 13:
            case 14:
            case 100:
                // While countdown is 10, any of these commands returns to the menu with fresh
                // stats instead. Code 11 is not in this group and always goes to the level.
                if (this.gameScreen.countdown == 10) {
                    resetGame();
                    return;
                }
                this.gameScreen.handleActionKey(this.transition);
                this.gameScreen.paint(g);
                this.transition = 0;
                return;

            case 11:
                this.gameScreen.handleActionKey(this.transition);
                this.gameScreen.paint(g);
                this.transition = 0;
                return;
        }
    }

    /**
     * Returns to a freshly built menu and leaves the music as it is.
     */
    private void closeMenuHelp() {
        stopThread();
        this.menuHelpScreen.releaseImage();
        this.menuHelpScreen = null;
        System.gc();
        this.state = 11;
        this.transition = 0;
        this.menuScreen = new MenuScreen();
        startThread();
    }

    private void closeHelp() {
        stopThread();
        this.helpScreen.releaseImage();
        this.helpScreen = null;
        System.gc();
        this.state = 11;
        this.transition = 0;
        this.menuScreen = new MenuScreen();
        startThread();
    }

    /**
     * Returns to a freshly built menu and starts the menu music if sound is on.
     */
    private void closeGameOver() {
        stopThread();
        this.gameOverScreen.releaseImage();
        this.gameOverScreen = null;
        System.gc();
        this.state = 11;
        this.transition = 0;
        this.menuScreen = new MenuScreen();
        if (SoundManager.soundOn) {
            this.soundManager.play("/muisc_Menu.mid", "audio/midi", -1, true);
        }
        startThread();
    }

    private void closeEnd() {
        stopThread();
        this.creditsScreen.releaseBackground();
        this.creditsScreen = null;
        System.gc();
        this.state = 11;
        this.transition = 0;
        this.menuScreen = new MenuScreen();
        if (SoundManager.soundOn) {
            this.soundManager.play("/muisc_Menu.mid", "audio/midi", -1, true);
        }
        startThread();
    }

    private void closeOptions() {
        stopThread();
        this.optionsScreen.releaseImages();
        this.optionsScreen = null;
        System.gc();
        this.state = 11;
        this.transition = 0;
        this.menuScreen = new MenuScreen();
        startThread();
    }

    /**
     * Uses the GameData already filled in by selectMenuEntry; nothing is reset here.
     */
    private void startGameFromRecord() {
        stopThread();
        this.menuScreen.releaseImages();
        this.menuScreen = null;
        this.state = 14;
        this.transition = 0;
        this.gameScreen = new GameLevel();
        if (SoundManager.soundOn) {
            this.soundManager.stop();
            this.soundManager.play("/muisc_Main.mid", "audio/midi", -1, true);
        }
        startThread();
    }

    /**
     * Abandons the level and returns to the menu. Stats are set to the same starting values as in
     * startGameOver, and nothing is saved.
     */
    private void resetGame() {
        inputEnabled = false;
        stopThread();
        this.gameScreen.releaseImages();
        this.gameScreen = null;
        System.gc();
        GameData.level = 0;
        GameData.score = 0;
        GameData.heroLevel = 0;
        GameData.attack = 20;
        GameData.maxBagua = 1;
        GameData.effectDuration = 20;
        GameData.shots = 0;
        GameData.props = 0;
        GameData.shields = 0;
        GameLevel.levelTime = 0;
        GameLevel.levelCount = 0;
        this.state = 11;
        this.transition = 0;
        this.menuScreen = new MenuScreen();
        if (SoundManager.soundOn) {
            this.soundManager.stop();
            this.soundManager.play("/muisc_Menu.mid", "audio/midi", -1, true);
        }
        startThread();
    }

    /**
     * One game tick: a repaint is queued, held directions become move codes, then the thread waits
     * 95 ms (0x5F). A move set by pollKeys is handled on a later paint.
     */
    private void runGameLoop() {
        while (!this.stopped) {
            repaint();
            pollKeys();
            sleep(0x5F);
        }
    }

    private void runLogoLoop() {
        while (!this.stopped) {
            repaint();
            sleep(100);
        }
    }

    private void runMenuHelpLoop() {
        while (!this.stopped) {
            repaint();
            sleep(100);
        }
    }

    /**
     * The menu repaints every 75 ms (0x4B); the other screen loops use 100 ms.
     */
    private void runMenuLoop() {
        while (!this.stopped) {
            repaint();
            sleep(0x4B);
        }
    }

    private void runOptionsLoop() {
        while (!this.stopped) {
            repaint();
            sleep(100);
        }
    }

    private void runCreditsLoop() {
        while (!this.stopped) {
            repaint();
            sleep(100);
        }
    }

    private void runHelpLoop() {
        while (!this.stopped) {
            repaint();
            sleep(100);
        }
    }

    private void runIntroLoop() {
        while (!this.stopped) {
            repaint();
            sleep(100);
        }
    }

    private void runGameOverLoop() {
        while (!this.stopped) {
            repaint();
            sleep(100);
        }
    }

    private void runLevelResultLoop() {
        while (!this.stopped) {
            repaint();
            sleep(100);
        }
    }

    /**
     * Sleeps before repainting, so the first logo appears about 100 ms after the thread starts.
     */
    private void runSplash() {
        while (!this.stopped) {
            sleep(100);
            repaint();
        }
    }
}
