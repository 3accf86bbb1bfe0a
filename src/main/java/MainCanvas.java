/*
 * Runs the whole game's screen flow on one full-screen canvas: an integer state picks which screen
 * object paints and which repaint loop runs, and an integer phase carries the latest key command
 * from the key callbacks to the next paint. One background thread at a time repaints on a fixed
 * period, and paint hands the pending phase to the current screen object and then puts it back to
 * 0, so key callbacks never draw. Screen changes happen inside paint: the running thread is told
 * to stop, the old screen's resources are released, state and phase are set, the new screen is
 * built and a new thread is started. Progress moves between levels through GameData and is saved
 * or loaded through SaveData.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A single shared canvas, reached through getInstance; it is also the Runnable that every repaint
 * thread runs.
 */
public final class MainCanvas extends Canvas implements Runnable {
   /**
    * Created on the first getInstance call; building it starts the splash thread at once.
    */
   private static Displayable instance;
   private Font font;
   /**
    * Screen code read by paint, run and keyPressed: 10 splash, 11 menu, 14 level, 16 story scroll,
    * 17 help, 19 sound settings, 22 victory, 23 ending, 24 game over; 18 also has cases.
    */
   private int state;
   /**
    * Pending command from the key handlers: 0 means none, 6 to 9 are the four direction codes, 10
    * to 14 and 100 are command keys; the splash uses negative values as its own step counter.
    */
   private int phase;
   private LogoScreen logoScreen;
   private HelpScreen helpScreen;
   private MainMenu menuScreen;
   private GameLevel levelScreen;
   private HelpScreen2 pauseScreen;
   private SettingsScreen recordsScreen;
   private StoryScroll titleScreen;
   private IntroScreen victoryScreen;
   private EndingScreen endingScreen;
   private GameOverScreen summaryScreen;
   private SoundManager soundPlayer;
   /**
    * Shared between the display thread, which sets it in stopThread, and the repaint thread, whose
    * loop exits once it is true.
    */
   private boolean stopRequested;
   /**
    * Set when Continue finds no save; while true the menu draws the "No record" box, and the next
    * select or move clears it.
    */
   public boolean noRecord;
   /**
    * Set in the same paint that loads the save, so the loading box is drawn once before the level
    * opens on the next paint.
    */
   private boolean loadPending;
   /**
    * While false, keyPressed, keyReleased and pollHeldKeys do nothing; openGame,
    * openGameFromVictory, openVictory, openSummary and returnToMenu clear it before stopping the
    * thread.
    */
   public static boolean inputEnabled = false;

   /**
    * Full-screen mode is set before initialize, so the splash thread's first paint already uses
    * the whole screen.
    */
   public MainCanvas() {
      this.font = Font.getDefaultFont();
      this.soundPlayer = new SoundManager();
      this.setFullScreenMode(true);
      this.initialize();
   }

   /**
    * Synchronized so two early callers cannot build two canvases, which would start two splash
    * threads.
    */
   public static final synchronized Displayable getInstance() {
      if (instance == null) {
         instance = new MainCanvas();
      }

      return instance;
   }

   /**
    * Each draw method reads phase, acts on it, and usually resets it to 0, so one key press is
    * handled exactly once; states with no case paint nothing.
    */
   public final void paint(Graphics graphics) {
      switch (this.state) {
         case 10:
            this.drawLogo(graphics);
            break;
         case 11:
            this.drawMenu(graphics);
            break;
         case 22:
            this.drawVictory(graphics);
            break;
         case 16:
            this.drawTitle(graphics);
            break;
         case 18:
            this.drawPause(graphics);
            break;
         case 19:
            this.drawRecords(graphics);
            break;
         case 17:
            this.drawHelp(graphics);
            break;
         case 14:
            this.drawGame(graphics);
            break;
         case 23:
            this.drawEnding(graphics);
            break;
         case 24:
            this.drawSummary(graphics);
      }
   }

   /**
    * The loop is chosen once, when the thread starts, so a thread keeps its loop even if state
    * changes; every transition therefore sets state before startThread.
    */
   public final void run() {
      switch (this.state) {
         case 10:
            this.runSplashLoop();
            break;
         case 11:
            this.runMenuLoop();
            break;
         case 12:
            this.runMenuActionLoop();
            break;
         case 14:
            this.runGameLoop();
            break;
         case 22:
            this.runVictoryLoop();
            break;
         case 16:
            this.runTitleLoop();
            break;
         case 18:
            this.runPauseLoop();
            break;
         case 19:
            this.runRecordsLoop();
            break;
         case 17:
            this.runHelpLoop();
            break;
         case 23:
            this.runEndingLoop();
            break;
         case 24:
            this.runSummaryLoop();
      }
   }

   /**
    * Only records a command in phase, or in play the held-key flags, for the next paint to
    * consume; a key with no mapping for the current state changes nothing.
    */
   public final void keyPressed(int keyCode) {
      if (!inputEnabled) {
         return;
      }

      switch (this.state) {
         case 11:
            this.handleMenuKey(keyCode);
            break;
         case 22:
            this.handleVictoryKey(keyCode);
            break;
         case 16:
            this.handleTitleKey(keyCode);
            break;
         case 18:
            this.handlePauseKey(keyCode);
            break;
         case 19:
            this.handleRecordsKey(keyCode);
            break;
         case 17:
            this.handleHelpKey(keyCode);
            break;
         case 14:
            this.handleGameKey(keyCode);
            break;
         case 23:
            this.handleEndingKey(keyCode);
            break;
         case 24:
            this.handleSummaryKey(keyCode);
      }
   }

   /**
    * Releasing a direction key clears its held flag and, during play, a pending direction phase,
    * which stops pollHeldKeys from repeating the move; a pending command or menu move is kept.
    */
   public final void keyReleased(int keyCode) {
      if (!inputEnabled) {
         return;
      }

      // The same four key pairs as the direction keys in handleGameKey; the flags are cleared in
      // any state, the phase only during play.
      switch (keyCode) {
         case -6:
         case 56:
            RenderUtil.secondFlag = false;
            if (this.state == 14 && this.phase < 10) this.phase = 0;
            break;
         case -5:
         case 54:
            RenderUtil.fourthFlag = false;
            if (this.state == 14 && this.phase < 10) this.phase = 0;
            break;
         case -2:
         case 52:
            RenderUtil.thirdFlag = false;
            if (this.state == 14 && this.phase < 10) this.phase = 0;
            break;
         case -1:
         case 50:
            RenderUtil.firstFlag = false;
            if (this.state == 14 && this.phase < 10) this.phase = 0;
      }
   }

   /**
    * Two direction codes, 6 and 7, move the selection and 12 opens the chosen item; the other
    * direction keys are ignored here.
    */
   private void handleMenuKey(int keyCode) {
      switch (keyCode) {
         case -21:
         case -20:
         case 53:
            this.phase = 12;
            break;
         case -6:
         case 56:
            this.phase = 7;
            break;
         case -1:
         case 50:
            this.phase = 6;
      }
   }

   /**
    * Besides the select keys, -22 and '0' (48) also set 12, which drawHelp treats as leaving help.
    */
   private void handleHelpKey(int keyCode) {
      switch (keyCode) {
         case -22:
         case -21:
         case -20:
         case 48:
         case 53:
            this.phase = 12;
            break;
         case -6:
         case 56:
            this.phase = 7;
            break;
         case -1:
         case 50:
            this.phase = 6;
      }
   }

   /**
    * drawVictory treats every phase from 6 to 12 the same, so any mapped key leaves the victory
    * screen.
    */
   private void handleVictoryKey(int keyCode) {
      switch (keyCode) {
         case -22:
            this.phase = 11;
            break;
         case -21:
            this.phase = 10;
            break;
         case -20:
         case 53:
            this.phase = 12;
            break;
         case -6:
         case 56:
            this.phase = 7;
            break;
         case -5:
         case 54:
            this.phase = 9;
            break;
         case -2:
         case 52:
            this.phase = 8;
            break;
         case -1:
         case 50:
            this.phase = 6;
      }
   }

   /**
    * As on the victory screen, drawSummary treats every code from 6 to 12 as an early exit to the
    * menu.
    */
   private void handleSummaryKey(int keyCode) {
      switch (keyCode) {
         case -22:
            this.phase = 11;
            break;
         case -21:
            this.phase = 10;
            break;
         case -20:
         case 53:
            this.phase = 12;
            break;
         case -6:
         case 56:
            this.phase = 7;
            break;
         case -5:
         case 54:
            this.phase = 9;
            break;
         case -2:
         case 52:
            this.phase = 8;
            break;
         case -1:
         case 50:
            this.phase = 6;
      }
   }

   /**
    * drawEnding also treats every code from 6 to 12 alike, cutting the ending short.
    */
   private void handleEndingKey(int keyCode) {
      switch (keyCode) {
         case -22:
            this.phase = 11;
            break;
         case -21:
            this.phase = 10;
            break;
         case -20:
         case 53:
            this.phase = 12;
            break;
         case -6:
         case 56:
            this.phase = 7;
            break;
         case -5:
         case 54:
            this.phase = 9;
            break;
         case -2:
         case 52:
            this.phase = 8;
            break;
         case -1:
         case 50:
            this.phase = 6;
      }
   }

   /**
    * Only select skips the scroll; every other key is ignored and the story keeps scrolling.
    */
   private void handleTitleKey(int keyCode) {
      switch (keyCode) {
         case -21:
         case -20:
         case 53:
            this.phase = 12;
         default:
      }
   }

   /**
    * Codes 6 and 7 scroll the page and 12 leaves; drawPause has no case for 11, so -22 leaves the
    * phase set until another key replaces it.
    */
   private void handlePauseKey(int keyCode) {
      switch (keyCode) {
         case -22:
            this.phase = 11;
            break;
         case -21:
         case -20:
         case 53:
            this.phase = 12;
            break;
         case -6:
         case 56:
            this.phase = 7;
            break;
         case -1:
         case 50:
            this.phase = 6;
      }
   }

   /**
    * drawRecords turns sound off on 11 and on on 10 or 12; e.g. pressing '0' sets 11, stops the
    * music and returns to the menu, while direction codes fall into its empty default.
    */
   private void handleRecordsKey(int keyCode) {
      switch (keyCode) {
         case -22:
         case 48:
            this.phase = 11;
            break;
         case -21:
         case -20:
         case 53:
            this.phase = 12;
            break;
         case -6:
         case 56:
            this.phase = 7;
            break;
         case -5:
         case 54:
            this.phase = 9;
            break;
         case -2:
         case 52:
            this.phase = 8;
            break;
         case -1:
         case 50:
            this.phase = 6;
      }
   }

   /**
    * Direction keys set one held flag and clear the other three instead of setting phase;
    * pollHeldKeys turns the flag into a phase on each game-loop pass. Synchronized with
    * pollHeldKeys so a command phase is never overwritten halfway.
    */
   private synchronized void handleGameKey(int keyCode) {
      switch (keyCode) {
         case -22:
            this.phase = 11;
            break;
         case -21:
            this.phase = 10;
            break;
         case -20:
         case 53:
            this.phase = 12;
            break;
         case -6:
         case 56:
            RenderUtil.secondFlag = true;
            RenderUtil.firstFlag = RenderUtil.thirdFlag = RenderUtil.fourthFlag = false;
            break;
         case -5:
         case 54:
            RenderUtil.fourthFlag = true;
            RenderUtil.firstFlag = RenderUtil.secondFlag = RenderUtil.thirdFlag = false;
            break;
         case -2:
         case 52:
            RenderUtil.thirdFlag = true;
            RenderUtil.firstFlag = RenderUtil.secondFlag = RenderUtil.fourthFlag = false;
            break;
         case -1:
         case 50:
            RenderUtil.firstFlag = true;
            RenderUtil.secondFlag = RenderUtil.thirdFlag = RenderUtil.fourthFlag = false;
            break;
         case 35:
            this.phase = 14;
            break;
         case 42:
            this.phase = 13;
            break;
         case 48:
            this.phase = 100;
      }
   }

   /**
    * The splash starts at phase 0, which drawLogo counts down to -4 and then opens the menu.
    */
   private void initialize() {
      this.state = 10;
      this.phase = 0;
      this.logoScreen = new LogoScreen();
      this.startThread();
   }

   /**
    * Called from drawLogo at phase -4; the logo images are released and collected before the menu
    * screen is built.
    */
   private void openMenu() {
      this.stopThread();
      this.logoScreen.releaseImages();
      this.logoScreen = null;
      System.gc();
      this.state = 11;
      this.phase = 0;
      this.menuScreen = new MainMenu();
      if (SoundManager.soundOn) {
         this.soundPlayer.play("/muisc_Menu.mid", "audio/midi", -1, true);
      }

      this.startThread();
   }

   /**
    * The menu music is left playing, so help, like the settings screen, needs no music change.
    */
   private void openHelp() {
      this.stopThread();
      this.menuScreen.release();
      this.menuScreen = null;
      this.state = 17;
      this.phase = 0;
      this.helpScreen = new HelpScreen();
      this.startThread();
   }

   private void openRecords() {
      this.stopThread();
      this.menuScreen.release();
      this.menuScreen = null;
      this.state = 19;
      this.phase = 0;
      this.recordsScreen = new SettingsScreen();
      this.startThread();
   }

   private void openTitle() {
      this.stopThread();
      this.menuScreen.release();
      this.menuScreen = null;
      this.state = 16;
      this.phase = 0;
      this.titleScreen = new StoryScroll();
      this.startThread();
   }

   /**
    * Entered from drawGame when the level's countdown reads -1.
    */
   private void openVictory() {
      inputEnabled = false;
      this.stopThread();
      this.levelScreen.releaseImages();
      this.levelScreen = null;
      System.gc();
      GameLevel.levelCount = 0;
      GameLevel.levelTime = 0;
      // Advances to the next level; e.g. winning level 2 makes it 3, which is saved, while winning
      // level 4 makes it 5, which is not saved and leads to the ending.
      GameData.level++;
      if (GameData.level <= 4) {
         // The order here must match the indices that handleMenuAction reads back: 0 level, 1
         // score, through 8 shields.
         int[] data = new int[]{
            GameData.level,
            GameData.score,
            GameData.heroLevel,
            GameData.attack,
            GameData.maxBagua,
            GameData.effectDuration,
            GameData.shots,
            GameData.props,
            GameData.shields
         };
         SaveData.save(data);
      }

      this.state = 22;
      this.phase = 0;
      this.victoryScreen = new IntroScreen();
      if (SoundManager.soundOn) {
         this.soundPlayer.stop();
         this.soundPlayer.play("/muisc_Menu.mid", "audio/midi", -1, true);
      }

      this.startThread();
   }

   /**
    * Losing resets every GameData field to the new-game values: timer and maxTime 20, lives 1,
    * the rest 0. openEnding and returnToMenu use the same values.
    */
   private void openSummary() {
      inputEnabled = false;
      this.stopThread();
      this.levelScreen.releaseImages();
      this.levelScreen = null;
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
      GameLevel.levelCount = 0;
      GameLevel.levelTime = 0;
      this.state = 24;
      this.phase = 0;
      this.summaryScreen = new GameOverScreen();
      if (SoundManager.soundOn) {
         this.soundPlayer.stop();
         this.soundPlayer.play("/muisc_Menu.mid", "audio/midi", -1, true);
      }

      this.startThread();
   }

   /**
    * levelCount and levelTime are not reset here, because this is reached only from the victory
    * screen and openVictory has already zeroed them.
    */
   private void openEnding() {
      this.stopThread();
      this.victoryScreen.release();
      this.victoryScreen = null;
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
      this.phase = 0;
      this.endingScreen = new EndingScreen();
      this.startThread();
   }

   private void openGame() {
      inputEnabled = false;
      this.stopThread();
      this.titleScreen.release();
      this.titleScreen = null;
      System.gc();
      this.state = 14;
      this.phase = 0;
      this.levelScreen = new GameLevel();
      if (SoundManager.soundOn) {
         this.soundPlayer.stop();
         this.soundPlayer.play("/muisc_Main.mid", "audio/midi", -1, true);
      }

      this.startThread();
   }

   // The phase counts down through the two splash images, pausing after each.
   private void drawLogo(Graphics graphics) {
      switch (this.phase) {
         case -4:
            this.openMenu();
            break;
         case -3:
            sleep(2000);
            this.phase = -4;
            break;
         case -2:
            this.logoScreen.drawLogo2(graphics);
            this.phase = -3;
            break;
         case -1:
            sleep(2000);
            this.phase = -2;
            break;
         case 0:
            this.logoScreen.drawLogo1(graphics);
            this.phase = -1;
      }
   }

   /**
    * Runs inside drawMenu's phase-12 case, so it may draw onto the same frame before the
    * transition it triggers.
    */
   private void handleMenuAction(Graphics graphics) {
      switch (this.menuScreen.selectedIndex) {
         case 0:
            this.openTitle();
            break;
         case 1:
            // A first select with no save sets noRecord; a select while the box is shown only
            // clears it, so the save is checked again on the following select.
            if (!this.noRecord) {
               if (!SaveData.hasData()) {
                  this.noRecord = true;
               } else {
                  // Each field reads its own index of the saved array, in the order written by
                  // openVictory.
                  GameData.level = SaveData.loadValues()[0];
                  GameData.score = SaveData.loadValues()[1];
                  GameData.heroLevel = SaveData.loadValues()[2];
                  GameData.attack = SaveData.loadValues()[3];
                  GameData.maxBagua = SaveData.loadValues()[4];
                  GameData.effectDuration = SaveData.loadValues()[5];
                  GameData.shots = SaveData.loadValues()[6];
                  GameData.props = SaveData.loadValues()[7];
                  GameData.shields = SaveData.loadValues()[8];
                  // The box is drawn in this frame; drawMenu sees loadPending on its next phase-0
                  // paint and opens the level.
                  RenderUtil.drawLabelBox(graphics, 40, "Loading......", this.font, 16777215);
                  this.loadPending = true;
               }
            } else {
               this.noRecord = false;
            }
            break;
         case 2:
            this.openRecords();
            break;
         case 3:
            this.openHelp();
            break;
         case 4:
            if (this.soundPlayer.player != null) {
               this.soundPlayer.stop();
            }

            // The menu music is stopped before the MIDlet exits, only when a player exists.
            GameMIDlet.exit();
      }
   }

   /**
    * While no key is pending, the screen just renders; level 5 here means the last level was just
    * won, as openVictory does not save it.
    */
   private void drawVictory(Graphics graphics) {
      switch (this.phase) {
         case 0:
            this.victoryScreen.render(graphics);
            break;
         case 6:
         case 7:
         case 8:
         case 9:
         case 10:
         case 11:
         case 12:
            if (GameData.level == 5) {
               this.openEnding();
            } else {
               this.openGameFromVictory();
            }

            this.phase = 0;
      }
   }

   /**
    * Returns to the menu by itself once elapsed reaches 30, or at once on any mapped key.
    */
   private void drawSummary(Graphics graphics) {
      switch (this.phase) {
         case 0:
            this.summaryScreen.paint(graphics);
            if (this.summaryScreen.elapsed >= 30) {
               this.closeSummary();
            }
            break;
         case 6:
         case 7:
         case 8:
         case 9:
         case 10:
         case 11:
         case 12:
            this.closeSummary();
            this.phase = 0;
      }
   }

   /**
    * Closes once the text has scrolled up by its full height, e.g. totalHeight 400 ends when
    * scrollY reaches -400, or on any mapped key.
    */
   private void drawEnding(Graphics graphics) {
      switch (this.phase) {
         case 0:
            this.endingScreen.paint(graphics);
            if (this.endingScreen.scrollY <= -this.endingScreen.totalHeight) {
               this.closeEnding();
            }
            break;
         case 6:
         case 7:
         case 8:
         case 9:
         case 10:
         case 11:
         case 12:
            this.closeEnding();
            this.phase = 0;
      }
   }

   /**
    * Codes 6 and 7 are passed through as the scroll direction, and the page is repainted in the
    * same frame.
    */
   private void drawHelp(Graphics graphics) {
      switch (this.phase) {
         case 0:
            this.helpScreen.paint(graphics);
            break;
         case 6:
         case 7:
            this.helpScreen.scrollByKey(this.phase);
            this.helpScreen.paint(graphics);
            this.phase = 0;
            break;
         case 12:
            this.closeHelp();
      }
   }

   /**
    * The level starts once the story has scrolled 20 pixels past its end, e.g. heightEnd 300 ends
    * at scrollY -320, or at once on select.
    */
   private void drawTitle(Graphics graphics) {
      switch (this.phase) {
         case 0:
            this.titleScreen.render(graphics);
            if (this.titleScreen.scrollY <= -this.titleScreen.heightEnd - 20) {
               this.openGame();
            }
            break;
         case 12:
            this.openGame();
      }
   }

   /**
    * Codes 6 and 7 scroll and repaint in the same frame; 12 returns to the menu.
    */
   private void drawPause(Graphics graphics) {
      switch (this.phase) {
         case 0:
            this.pauseScreen.render(graphics);
            break;
         case 6:
         case 7:
            this.pauseScreen.scroll(this.phase);
            this.pauseScreen.render(graphics);
            this.phase = 0;
            break;
         case 12:
            this.closePause();
      }
   }

   /**
    * Only codes 10, 11 and 12 act, each setting the sound flag and then returning to the menu;
    * turning sound on also starts the menu music at once.
    */
   private void drawRecords(Graphics graphics) {
      switch (this.phase) {
         case 0:
            this.recordsScreen.paint(graphics);
            break;
         case 6:
         case 7:
         case 8:
         case 9:
         default:
            break;
         case 10:
         case 12:
            if (!SoundManager.soundOn) {
               this.soundPlayer.play("/muisc_Menu.mid", "audio/midi", -1, true);
               SoundManager.soundOn = true;
            }

            this.closeRecords();
            break;
         case 11:
            if (SoundManager.soundOn) {
               this.soundPlayer.stop();
               SoundManager.soundOn = false;
            }

            this.closeRecords();
      }
   }

   /**
    * Code 6 or 7 moves the selection, 12 runs the chosen item, and phase 0 repaints, adding the
    * "No record" box while noRecord is set.
    */
   private void drawMenu(Graphics graphics) {
      switch (this.phase) {
         case 0:
            this.menuScreen.render(graphics);
            if (this.noRecord) {
               RenderUtil.drawLabelBox(graphics, 40, "No record", this.font, 16777215);
            }

            // The return skips nothing further; it ends this paint right after the level has been
            // opened and the pending load cleared.
            if (this.loadPending) {
               this.openGameFromRecords();
               this.loadPending = false;
               return;
            }
            break;
         case 6:
         case 7:
            // Any selection move also hides the "No record" box.
            this.noRecord = false;
            this.menuScreen.moveSelection(this.phase);
            this.menuScreen.render(graphics);
            this.phase = 0;
            break;
         case 12:
            this.handleMenuAction(graphics);
            this.phase = 0;
      }
   }

   // Keeps repeating the move while a direction key is held down.
   private synchronized void pollHeldKeys() {
      if (!inputEnabled) {
         return;
      }

      // A pending non-direction action (10, 11, 12, 13, 14 or 100) is left alone, so drawGame
      // consumes it before a held key overwrites it; handleGameKey sets it under the same lock.
      // If several flags were set the last check would win, but handleGameKey keeps only one set.
      if (this.phase != 12 && this.phase != 10 && this.phase != 11) {
         if (this.phase != 14) {
            if (this.phase != 13) {
               if (this.phase != 100) {
                  if (RenderUtil.firstFlag) {
                     this.phase = 6;
                  }

                  if (RenderUtil.secondFlag) {
                     this.phase = 7;
                  }

                  if (RenderUtil.thirdFlag) {
                     this.phase = 8;
                  }

                  if (RenderUtil.fourthFlag) {
                     this.phase = 9;
                  }
               }
            }
         }
      }
   }

   /**
    * Phase 0 draws the level and checks its countdown: -1 opens the victory screen and 1 the
    * game-over screen.
    */
   private void drawGame(Graphics graphics) {
      switch (this.phase) {
         case 0:
            this.levelScreen.paint(graphics);
            if (this.levelScreen.countdown == -1) {
               this.openVictory();
            } else if (this.levelScreen.countdown == 1) {
               this.openSummary();
            }
            break;
         case 6:
         case 7:
         case 8:
         case 9:
            // The direction code, 6 to 9, goes straight to the level, and the frame is painted at
            // once.
            this.levelScreen.handleKeyPress(this.phase);
            this.levelScreen.paint(graphics);
            this.phase = 0;
            break;
         case 10:
         case 12:
         case 13:
         case 14:
         case 100:
            // When the countdown reads 10, any of these command keys leaves the level for the menu
            // instead of being passed on.
            if (this.levelScreen.countdown == 10) {
               this.returnToMenu();
            } else {
               this.levelScreen.handleActionKey(this.phase);
               this.levelScreen.paint(graphics);
               this.phase = 0;
            }
            break;
         // Code 11 always goes to the level, whatever the countdown.
         case 11:
            this.levelScreen.handleActionKey(this.phase);
            this.levelScreen.paint(graphics);
            this.phase = 0;
      }
   }

   /**
    * Used between levels, so GameData keeps the already advanced level and the rest of the
    * progress.
    */
   private void openGameFromVictory() {
      inputEnabled = false;
      this.stopThread();
      this.victoryScreen.release();
      this.victoryScreen = null;
      System.gc();
      this.state = 14;
      this.phase = 0;
      this.levelScreen = new GameLevel();
      if (SoundManager.soundOn) {
         this.soundPlayer.stop();
         this.soundPlayer.play("/muisc_Main.mid", "audio/midi", -1, true);
      }

      this.startThread();
   }

   /**
    * Rebuilds the menu from scratch, so its selection starts over; the music is left as it is.
    */
   private void closeHelp() {
      this.stopThread();
      this.helpScreen.releaseImage();
      this.helpScreen = null;
      System.gc();
      this.state = 11;
      this.phase = 0;
      this.menuScreen = new MainMenu();
      this.startThread();
   }

   /**
    * Same return path as closeHelp, for the scrolling screen kept in pauseScreen.
    */
   private void closePause() {
      this.stopThread();
      this.pauseScreen.release();
      this.pauseScreen = null;
      System.gc();
      this.state = 11;
      this.phase = 0;
      this.menuScreen = new MainMenu();
      this.startThread();
   }

   /**
    * Besides its own music call, it goes back to the menu with GameData already reset by
    * openSummary.
    */
   private void closeSummary() {
      this.stopThread();
      this.summaryScreen.releaseImage();
      this.summaryScreen = null;
      System.gc();
      this.state = 11;
      this.phase = 0;
      this.menuScreen = new MainMenu();
      if (SoundManager.soundOn) {
         this.soundPlayer.play("/muisc_Menu.mid", "audio/midi", -1, true);
      }

      this.startThread();
   }

   /**
    * GameData was reset by openEnding, so the menu is reached with a fresh game.
    */
   private void closeEnding() {
      this.stopThread();
      this.endingScreen.releaseImage();
      this.endingScreen = null;
      System.gc();
      this.state = 11;
      this.phase = 0;
      this.menuScreen = new MainMenu();
      if (SoundManager.soundOn) {
         this.soundPlayer.play("/muisc_Menu.mid", "audio/midi", -1, true);
      }

      this.startThread();
   }

   /**
    * The sound choice was already applied by drawRecords, so only the screen changes here.
    */
   private void closeRecords() {
      this.stopThread();
      this.recordsScreen.releaseImages();
      this.recordsScreen = null;
      System.gc();
      this.state = 11;
      this.phase = 0;
      this.menuScreen = new MainMenu();
      this.startThread();
   }

   /**
    * GameData already holds the loaded record at this point.
    */
   private void openGameFromRecords() {
      this.stopThread();
      this.menuScreen.release();
      this.menuScreen = null;
      this.state = 14;
      this.phase = 0;
      this.levelScreen = new GameLevel();
      if (SoundManager.soundOn) {
         this.soundPlayer.stop();
         this.soundPlayer.play("/muisc_Main.mid", "audio/midi", -1, true);
      }

      this.startThread();
   }

   /**
    * Leaving mid-level discards progress: GameData is reset to the new-game values and the level
    * counters are zeroed.
    */
   private void returnToMenu() {
      inputEnabled = false;
      this.stopThread();
      this.levelScreen.releaseImages();
      this.levelScreen = null;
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
      GameLevel.levelCount = 0;
      GameLevel.levelTime = 0;
      this.state = 11;
      this.phase = 0;
      this.menuScreen = new MainMenu();
      if (SoundManager.soundOn) {
         this.soundPlayer.stop();
         this.soundPlayer.play("/muisc_Menu.mid", "audio/midi", -1, true);
      }

      this.startThread();
   }

   /**
    * Sleeps before each repaint, so drawLogo's own 2-second waits inside paint set the real pace
    * of the splash.
    */
   private void runSplashLoop() {
      while (!this.stopRequested) {
         sleep(100);
         this.repaint();
      }
   }

   /**
    * The menu repaints every 75 ms, a little faster than the 100 ms of most other screens.
    */
   private void runMenuLoop() {
      while (!this.stopRequested) {
         this.repaint();
         sleep(75);
      }
   }

   private void runMenuActionLoop() {
      while (!this.stopRequested) {
         this.repaint();
         sleep(100);
      }
   }

   private void runVictoryLoop() {
      while (!this.stopRequested) {
         this.repaint();
         sleep(100);
      }
   }

   private void runTitleLoop() {
      while (!this.stopRequested) {
         this.repaint();
         sleep(100);
      }
   }

   private void runPauseLoop() {
      while (!this.stopRequested) {
         this.repaint();
         sleep(100);
      }
   }

   private void runRecordsLoop() {
      while (!this.stopRequested) {
         this.repaint();
         sleep(100);
      }
   }

   private void runSummaryLoop() {
      while (!this.stopRequested) {
         this.repaint();
         sleep(100);
      }
   }

   private void runEndingLoop() {
      while (!this.stopRequested) {
         this.repaint();
         sleep(100);
      }
   }

   private void runHelpLoop() {
      while (!this.stopRequested) {
         this.repaint();
         sleep(100);
      }
   }

   /**
    * Repaints first, then converts a held key into a phase, so each held move is drawn on the
    * following pass, about every 95 ms.
    */
   private void runGameLoop() {
      while (!this.stopRequested) {
         this.repaint();
         this.pollHeldKeys();
         sleep(95);
      }
   }

   /**
    * Clears the stop flag for the new thread; this must follow stopThread's wait, or the old loop
    * could miss the flag and keep running.
    */
   private void startThread() {
      this.stopRequested = false;
      (new Thread(this)).start();
   }

   /**
    * Any exception, including an interruption, is printed and the wait simply ends early.
    */
   public static final void sleep(int millis) {
      try {
         Thread.sleep((long)millis);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Every loop sleeps at most 100 ms between checks, so waiting 500 ms lets the old thread see
    * the flag and exit before startThread clears it. Transitions call this from paint, so the
    * display stalls for that half second.
    */
   private void stopThread() {
      this.stopRequested = true;
      sleep(500);
   }
}
