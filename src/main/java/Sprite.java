/*
 * Animates, moves and damages a game actor whose frames are equal cells of one image, played in
 * the order held in sequence and drawn with a drawRegion transform that applyTransform changes
 * while keeping the pivot fixed. update() ticks the cooldown and rest timers, steps any attack
 * animation and any hit reaction, and advances the shield, death and popup timers; render() draws
 * the frame or shield and a damage number. Moves step by speed through moveBy, test tileIds,
 * tileFlags and blockMap at kind-specific probe points, and snap back when refused. These arrays
 * and GameData.tileW and tileH must be set before any move.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite {
    /**
     * Number of cells in the sheet, columns times rows, set by loadSheet. setSequence rejects any
     * entry at or above this count, so it is the upper bound for every cell number used in the
     * animation tables below.
     */
    public int frameCount;
    /**
     * Pixel origin of each cell in row-major order: frameX[i] and frameY[i], with frameWidth and
     * frameHeight, give the source rectangle that render passes to drawRegion for cell i.
     */
    public int[] frameX;
    public int[] frameY;
    public int frameWidth;
    public int frameHeight;
    /**
     * Cell numbers to play, in order. sequenceIndex points into this array, not into the sheet,
     * and nextFrame wraps it by this array's length, so a one-entry sequence holds a single still
     * cell.
     */
    public int[] sequence;
    public int sequenceIndex;
    /**
     * True after setSequence was given an explicit list; loadSheet then keeps sequence as it is
     * instead of rebuilding the identity list 0 to frameCount - 1.
     */
    private boolean customSequence;
    /**
     * Point inside the untransformed cell that setPositionFromPivot places on the map and
     * applyTransform holds still across transform changes. It starts at (0, 0), and the worked
     * numbers in this class assume that value.
     */
    public int pivotX;
    public int pivotY;
    public int offsetX;
    public int offsetY;
    public int baseWidth;
    public int baseHeight;
    /**
     * Current drawRegion transform code 0 to 7. Code 0 draws the cell as stored, code 2 mirrors it
     * left to right, and codes 4 to 7 swap width and height in applySize.
     */
    public int orientation;
    /**
     * Top-left corner of the drawn frame in map pixels. render subtracts the view origin from it,
     * and every probe offset in the movement code is added to these two values.
     */
    public int posX;
    public int posY;
    /**
     * Frame size after orientation is applied: frameWidth by frameHeight for transforms 0 to 3,
     * swapped for 4 to 7.
     */
    public int width;
    public int height;
    /**
     * Direction code: 1 up, 2 down, 3 left, 4 right, the same mapping moveBy uses for negative and
     * positive dy and dx. It picks hurt and standing cells, and for enemies the move
     * updateMovement calls.
     */
    public byte facing = 2;
    /**
     * 0 means no pending direction. The attack animations and moveBy also use this as the last
     * direction taken.
     */
    public byte pendingFacing = 0;
    private Image sheet;
    /**
     * Set only by the six-argument constructor. renderEffect copies 41x45 body cells from it, and
     * renderHitPopup draws the damage digits from it for hitTimer values 1 to 3.
     */
    private Image bodySheet;
    /**
     * Also set only by the six-argument constructor: renderEffect takes the 25x25 shield cells
     * from it by shieldFrame, and renderHitPopup uses it for hitTimer values 4 to 8.
     */
    private Image effectSheet;
    /**
     * Source of the coin flips that order the fallback turns in moveUp, moveDown, moveLeft and
     * moveRight, and of the direction pickRandomDirection tries.
     */
    private Random random = new Random();
    public boolean hasKey;
    /**
     * Cleared on every update, so a true value set between two updates lasts only until the next
     * one.
     */
    public boolean held;
    /**
     * While true, render draws renderEffect in place of the normal frame; updateShield clears it
     * after effectDuration updates.
     */
    public boolean shielded;
    /**
     * For kind 0, copied from GameData.heroLevel by initStats and then read by initHealthByLevel
     * to set starting and maximum health.
     */
    public int level;
    /**
     * Selects stats in initStats, hit-box insets in overlapsRect and overlapsBody, probe insets in
     * the move and canMove methods, the walk cycle in moveBy and which attack and hit-reaction
     * routines update runs.
     */
    public byte kind;
    /**
     * Stored as a short. Every change is computed in int and cast back, so a sum outside -32768 to
     * 32767 wraps before any clamp is applied.
     */
    public short health;
    /**
     * Cap used by heal. initHealthByLevel sets it together with health for kind 0.
     */
    public short maxHealth;
    public int attack;
    /**
     * Subtracted from the incoming amount in takeDamage, floored at zero. receiveHit and
     * receiveCriticalHit do not use it.
     */
    public int defense;
    /**
     * Pixels moved per step by every move method and the distance the canMove probes look ahead. A
     * value of 0 makes updateMovement return at once.
     */
    public byte speed;
    /**
     * Distance in pixels, checked separately on each axis, under which isInSight reports a target.
     */
    public short sightRange;
    /**
     * Number of updates a shield lasts, counted by shieldTimer in updateShield.
     */
    public int effectDuration;
    public byte stepDelay = -1;
    public byte bonusStep = -1;
    public byte shieldFrame = 0;
    /**
     * Updates the current shield has run so far; reset to 0 when the shield ends.
     */
    public short shieldTimer;
    /**
     * -1 when idle. takeDamage and receiveCriticalHit set 0, each update adds one, and reaching 9
     * resets it to -1; renderHitPopup draws the number only for values 1 to 8.
     */
    public byte hitTimer = -1;
    /**
     * Step of the hit reaction, -1 when none runs. While it is set, heal, updateMovement,
     * turnToward, startAttackToward and takeDamage all do nothing.
     */
    public byte actionStep = -1;
    /**
     * Counts down by one per update until it rests at -1. While it is not -1, takeDamage and
     * receiveHit are ignored; a value of 10 keeps them out for 11 updates.
     */
    public byte cooldown = -1;
    /**
     * Step of the attack animation, -1 when idle. turnToward or startAttackToward set 0, and each
     * update advances it through the kind's routine until it returns to -1.
     */
    public byte animStep = -1;
    /**
     * -1 while alive. A hit that drives health below 0 sets it to 0, and each update then adds
     * one. Being a byte, it passes 127 to -128, after which the update test stops counting.
     */
    public byte deathTimer = -1;
    /**
     * Counts down by one per update to -1. It is set to restDelay when an enemy attack animation
     * ends, and turnToward and startAttackToward do nothing until it is back at -1.
     */
    public byte restTimer = -1;
    public byte restDelay;
    /**
     * Throttle for updateMovement; the kind decides the modulus, so only every second or third
     * call actually moves.
     */
    public byte tickCounter;
    /**
     * Health taken by the last hit after any defense and the floor at 0; renderHitPopup draws this
     * value.
     */
    private int damage;
    public byte rank;

    /**
     * Only its size is read in this class: the row count bounds downward moves, and the length of
     * row 0 bounds moves to the right.
     */
    public byte[][] tileLayout;
    /**
     * Tile codes indexed [row][column]; the passability tests compare entries with 17 and 18,
     * usually at two probe columns at once.
     */
    public byte[][] tileIds;
    /**
     * Codes paired with tileIds, same indexing. The tests compare them with 0, 1, 2 and 6, often
     * together with the probe's pixel offset inside its tile row.
     */
    public byte[][] tileFlags;
    /**
     * A value of 32 at a probe point refuses a move, overriding every other passability test.
     */
    public byte[][] blockMap;
    /**
     * Filled from three GameData statics when the object is built. The values are ints, so later
     * changes to those statics do not reach this array.
     */
    public int[] stocks = {GameData.shots, GameData.props, GameData.shields};

    public World world = null;
    public Brain brain = null;
    /**
     * For kind 0, initStats creates it with maxBagua slots, all null at first.
     */
    public Bullet[] children;
    public int maxBagua;
    public byte baguaCount;
    /**
     * Flips between 0 and 1 on every moveBy call. When a walk cycle starts it picks cycle position
     * 0 or 2, so two turns in a row begin on different cells.
     */
    public int toggle;

    public Sprite(Image image, int cellWidth, int cellHeight, int kind) {
        // kind must be stored first, because initStats and initHealthByLevel both branch on it.
        this.kind = (byte) kind;
        // initStats runs before initHealthByLevel because it copies heroLevel into level, which
        // initHealthByLevel then reads for kind 0.
        this.initStats();
        this.initHealthByLevel();
        // Cells must be at least 1 px and divide the image exactly: a 123x90 image with 41x45
        // cells gives 3 columns and 2 rows. A failing check throws only after the stats above were
        // set, and a null image throws from getWidth.
        if(cellWidth >= 1 && cellHeight >= 1 && image.getWidth() % cellWidth == 0 && image.getHeight() % cellHeight == 0) {
            this.loadSheet(image, cellWidth, cellHeight, false);
            this.resetOffsets();
            // orientation is still 0, so applyTransform shifts the position by zero; the call sets
            // width and height from the cell size, which were 0 until now.
            this.applyTransform(0);
            return;
        }
        throw new IllegalArgumentException();
    }

    public Sprite(Image image, Image bodySheet, Image effectSheet, int cellWidth, int cellHeight, int kind) {
        this.kind = (byte) kind;
        this.initStats();
        this.initHealthByLevel();
        // Same divisibility check as the four-argument constructor; the two extra sheets are
        // stored before slicing so render can later draw the shield and the damage number.
        if(cellWidth >= 1 && cellHeight >= 1 && image.getWidth() % cellWidth == 0 && image.getHeight() % cellHeight == 0) {
            this.bodySheet = bodySheet;
            this.effectSheet = effectSheet;
            this.loadSheet(image, cellWidth, cellHeight, false);
            this.resetOffsets();
            this.applyTransform(0);
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Places the sprite so the pivot, as mapped by the current orientation, lands on (x, y). With
     * pivot (0, 0), orientation 2 and frameWidth 41, transformX gives 40, so x 140 puts posX at
     * 100.
     */
    public final void setPositionFromPivot(int x, int y) {
        this.posX = x - this.transformX(this.pivotX, this.pivotY, this.orientation);
        this.posY = y - this.transformY(this.pivotX, this.pivotY, this.orientation);
    }

    /**
     * The index is a position in sequence, not a cell number. Values 0 to sequence.length - 1 are
     * accepted; anything else throws and leaves the current index unchanged.
     */
    public final void setFrame(int index) {
        if(index < 0 || index >= this.sequence.length) {
            throw new IndexOutOfBoundsException();
        } else {
            this.sequenceIndex = index;
        }
    }

    /**
     * Wraps at the end of the sequence: with four entries, index 3 goes back to 0, and a one-entry
     * sequence always stays at 0.
     */
    public final void nextFrame() {
        this.sequenceIndex = (this.sequenceIndex + 1) % this.sequence.length;
    }

    /**
     * Does nothing unless an attack animation has been started (animStep not -1). Kinds without a
     * case here never animate.
     */
    private void advanceAttack(){
        if(this.animStep == -1) {
            return;
        }
        switch (this.kind) {
            // Kind 0 uses animateThrow, which reads facing instead of pendingFacing and runs three
            // steps instead of four.
            case 0:
                this.animateThrow();
                return;
            case 1:
                this.animateAttackKind1();
                return;
            case 2:
                this.animateAttackKind2();
                return;
            case 3:
                this.animateAttackKind3();
                return;
            case 4:
                this.animateAttackKind4();
                return;
            case 5:
                this.animateAttackKind5();
                return;
            case 9:
                this.animateAttackKind9();
                break;
        }
    }

    /**
     * Dispatches the hit reaction that a hit started by setting actionStep to 0. Kind 9 has no
     * reaction cells: the first update after the hit ends the reaction and starts a 10-update
     * cooldown.
     */
    private void advanceHitReaction(){
        if(this.actionStep == -1){
            return;
        }
        switch (this.kind) {
            case 0:
                this.playHitReactionKind0();
                return;
            case 1:
                this.playHitReactionKind1();
                return;
            case 2:
                this.playHitReactionKind2();
                return;
            case 3:
                this.playHitReactionKind3();
                return;
            case 4:
                this.playHitReactionKind4();
                return;
            case 5:
                this.playHitReactionKind5();
                return;
            case 9:
                this.endHitReaction();
                break;
        }
    }

    /**
     * Kind 9's whole reaction: it lasts one update, and the cooldown of 10 then keeps takeDamage
     * and receiveHit out for the next 11 updates.
     */
    private void endHitReaction(){
        this.actionStep = -1;
        this.cooldown = 10;
    }

    /**
     * Steps 0 to 2 hold a hurt cell and step 3 restores the standing cell for the current facing:
     * up shows 11 then 6, down 9 then 0, left and right both 10 then 3. orientation is not
     * touched, so a sprite last moved left still draws these mirrored. Any other facing leaves the
     * cell but still counts the step.
     */
    private void playHitReactionKind5(){
        switch (this.facing){
            case 1:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{11});
                        break;
                    case 3:
                        this.setSequence(new int[]{6});
                        break;
                }
                break;
            case 2:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{9});
                        break;
                    case 3:
                        this.setSequence(new int[]{0});
                        break;
                }
                break;
            case 3:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{10});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
            case 4:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{10});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
        }
        // Four updates complete the reaction. The end frees the sprite to move and turn, clears
        // pendingFacing so the next moveBy restarts a walk cycle, and sets cooldown 10.
        this.actionStep = (byte)(this.actionStep + 1);
        if(this.actionStep >= 4){
            this.actionStep = -1;
            this.pendingFacing = 0;
            this.cooldown = 10;
        }
    }

    /**
     * Same cell table and four-update timing as the kind 5 reaction: hurt cells 11, 9 and 10 for
     * up, down and sideways, then standing cells 6, 0 and 3.
     */
    private void playHitReactionKind4(){
        switch (this.facing){
            case 1:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{11});
                        break;
                    case 3:
                        this.setSequence(new int[]{6});
                        break;
                }
                break;
            case 2:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{9});
                        break;
                    case 3:
                        this.setSequence(new int[]{0});
                        break;
                }
                break;
            case 3:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{10});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
            case 4:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{10});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
        }
        // After the fourth step the reaction ends; cooldown 10 then blocks takeDamage and
        // receiveHit for 11 more updates.
        this.actionStep = (byte)(this.actionStep + 1);
        if(this.actionStep >= 4){
            this.actionStep = -1;
            this.pendingFacing = 0;
            this.cooldown = 10;
        }
    }

    /**
     * Ignores facing and shows cell 4 for every step. The end test is at 3, so this reaction
     * finishes after three updates, one fewer than the other kinds, and leaves the sequence at
     * that single cell until the next moveBy, which restarts the nine-cell cycle because
     * pendingFacing was cleared.
     */
    private void playHitReactionKind3(){
        switch (this.actionStep){
            case 0:
            case 1:
            case 2:
                this.setSequence(new int[]{4});
                break;
            case 3:
                this.setSequence(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8});
                break;
        }

        this.actionStep = (byte)(this.actionStep + 1);
        if(this.actionStep >= 3){
            this.actionStep = -1;
            this.pendingFacing = 0;
            this.cooldown = 10;
        }
    }

    /**
     * Copy of the kind 5 table. Each step calls setSequence with a fresh one-cell array, so
     * sequenceIndex restarts at 0 and any nextFrame between updates stays on the same cell.
     */
    private void playHitReactionKind2(){
        switch (this.facing){
            case 1:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{11});
                        break;
                    case 3:
                        this.setSequence(new int[]{6});
                        break;
                }
                break;
            case 2:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{9});
                        break;
                    case 3:
                        this.setSequence(new int[]{0});
                        break;
                }
                break;
            case 3:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{10});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
            case 4:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{10});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
        }
        // The step counter is a byte but never passes 4 here, since reaching 4 resets it to -1 at
        // once.
        this.actionStep = (byte)(this.actionStep + 1);
        if(this.actionStep >= 4){
            this.actionStep = -1;
            this.pendingFacing = 0;
            this.cooldown = 10;
        }
    }

    /**
     * Kind 1 shares the four-step table: three updates on the hurt cell for the facing, one on the
     * standing cell, then cooldown 10.
     */
    private void playHitReactionKind1(){
        switch (this.facing){
            case 1:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{11});
                        break;
                    case 3:
                        this.setSequence(new int[]{6});
                        break;
                }
                break;
            case 2:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{9});
                        break;
                    case 3:
                        this.setSequence(new int[]{0});
                        break;
                }
                break;
            case 3:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{10});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
            case 4:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{10});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
        }
        this.actionStep = (byte)(this.actionStep + 1);
        if(this.actionStep >= 4){
            this.actionStep = -1;
            this.pendingFacing = 0;
            this.cooldown = 10;
        }
    }

    /**
     * Kind 0 uses the same cells and four steps, but its end sets no cooldown, so takeDamage can
     * land again as soon as the reaction is over. A reaction started by receiveHit still has that
     * method's cooldown of 20 running.
     */
    private void playHitReactionKind0(){
        switch (this.facing){
            case 1:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{11});
                        break;
                    case 3:
                        this.setSequence(new int[]{6});
                        break;
                }
                break;
            case 2:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{9});
                        break;
                    case 3:
                        this.setSequence(new int[]{0});
                        break;
                }
                break;
            case 3:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{10});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
            case 4:
                switch (this.actionStep){
                    case 0:
                    case 1:
                    case 2:
                        this.setSequence(new int[]{10});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
        }
        this.actionStep = (byte)(this.actionStep + 1);
        // pendingFacing is cleared so render's idle branch keeps the current facing instead of
        // switching to a stale pending direction.
        if(this.actionStep >= 4){
            this.actionStep = -1;
            this.pendingFacing = 0;
        }
    }

    /**
     * shieldFrame cycles 0, 1, 2 and picks the 25 px effect column. The shield lasts effectDuration
     * ticks, then everything resets.
     */
    private void updateShield() {
        if(this.shielded) {
            this.shieldFrame = (byte)(this.shieldFrame + 1);
            this.shieldFrame = (byte)(this.shieldFrame % 3);
            // With effectDuration 30, the thirtieth update after the shield starts switches it
            // off; an effectDuration of 0 or less ends it on the first update.
            this.shieldTimer += 1;
            if(this.shieldTimer >= this.effectDuration) {
                this.shieldTimer = 0;
                this.shieldFrame = 0;
                this.shielded = false;
            }
        }

    }

    private void updateDeathTimer() {
        if(this.deathTimer >= 0) {
            this.deathTimer = (byte)(this.deathTimer + 1);
        }

    }

    private void updateHitTimer() {
        // The hit sets 0; the first update makes it 1, the first value renderHitPopup draws, and
        // the ninth update clears it, so the number shows across eight updates.
        if(this.hitTimer >= 0) {
            this.hitTimer = (byte)(this.hitTimer + 1);
            if(this.hitTimer >= 9) {
                this.hitTimer = -1;
            }
        }

    }

    /**
     * Advances this sprite's timers and animations by one tick. It never changes the position;
     * updateMovement and the move methods do that.
     */
    public final void update() {
        // The counter rests at -1; a cooldown of 10 reaches -1 on the eleventh call.
        if(this.cooldown != -1) {
            this.cooldown = (byte)(this.cooldown - 1);
        }

        // The pause after an enemy attack; turnToward and startAttackToward wait for this to be
        // back at -1.
        if(this.restTimer != -1) {
            --this.restTimer;
        }

        if(this.held) {
            this.held = false;
        }

        // The attack animation advances before the hit reaction. Both read pendingFacing, and most
        // of their endings clear it.
        this.advanceAttack();
        this.advanceHitReaction();
        // The last three calls touch separate fields, so their order among themselves has no
        // effect.
        this.updateShield();
        this.updateDeathTimer();
        this.updateHitTimer();
    }

    /**
     * Draws at map position minus (viewX, viewY). Kind 0 also picks its idle cell here, and kinds
     * 3 and 15 step their cycle, so those animate at the render rate rather than the update rate.
     */
    public final void render(Graphics g, int viewX, int viewY) {
        // A null Graphics throws before anything is drawn or changed.
        if(g == null) {
            throw new NullPointerException();
        } else {
            // The shield view replaces the frame entirely; renderEffect draws from effectSheet and
            // bodySheet, not from the cell sheet.
            if(this.shielded) {
                this.renderEffect(g, viewX, viewY);
            } else {
                // Anchor 0 counts as top-left in MIDP, so (posX, posY) is the top-left corner of
                // the already transformed cell.
                g.drawRegion(this.sheet, this.frameX[this.sequence[this.sequenceIndex]], this.frameY[this.sequence[this.sequenceIndex]], this.frameWidth, this.frameHeight, this.orientation, this.posX - viewX, this.posY - viewY, 0);
            }

            // Every kind except 0 shows its damage popup; kind 0 shows none.
            if(this.kind != 0) {
                this.renderHitPopup(g, viewX, viewY);
            }

            // For kind 0 with no direction key down, a pending direction becomes facing and one
            // standing cell is set: 6 up, 0 down, 3 for either side, keeping the mirror from the
            // last move. Because setSequence restarts the list, the walk cycle resets as soon as
            // the keys are released.
            if(this.kind == 0 && !GraphicsUtil.upHeld && !GraphicsUtil.downHeld && !GraphicsUtil.leftHeld && !GraphicsUtil.rightHeld) {
                if(this.pendingFacing != 0) {
                    this.facing = this.pendingFacing;
                    this.pendingFacing = 0;
                }

                switch (this.facing) {
                    case 1:
                        this.setSequence(new int[]{6});
                        break;
                    case 2:
                        this.setSequence(new int[]{0});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                    case 4:
                        this.setSequence(new int[]{3});
                        break;
                }
            } else if(this.kind == 3 && this.restTimer != -1) {
                this.nextFrame();
            } else if(this.kind == 15) {
                this.nextFrame();
            }

        }
    }

    /**
     * Centres the number over the sprite, allowing digitWidth + 1 px per digit. Damage 57 at
     * hitTimer 2 gives textWidth 10; with width 41, (41 - 10) / 2 is 15, so x is posX + 16. Values
     * of 10000 or more leave textWidth at 0.
     */
    private void renderHitPopup(Graphics g, int viewX, int viewY) {
        if(this.hitTimer != -1) {
            int digitWidth = 4;
            int textWidth = 0;
            // From step 4 the popup switches to effectSheet, and centring uses 6 px per digit
            // instead of 4.
            if(this.hitTimer >= 4) {
                digitWidth = 6;
            }

            if(this.damage < 10) {
                textWidth = (digitWidth + 1) * 1;
            } else if(this.damage >= 10 && this.damage < 100) {
                textWidth = (digitWidth + 1) * 2;
            } else if(this.damage >= 100 && this.damage < 1000) {
                textWidth = (digitWidth + 1) * 3;
            } else if(this.damage >= 1000 && this.damage < 10000) {
                textWidth = (digitWidth + 1) * 4;
            }

            // The number rises 5 px per update, from posY + 20 at step 1 to posY - 15 at step 8,
            // while x alternates 1 px left and right. Step 0, the value before the first update,
            // has no case and draws nothing.
            switch (this.hitTimer) {
                case 1:
                    DrawHelper.drawNumberSprites(g, this.bodySheet, this.damage, this.posX + (this.width - textWidth) / 2 - 1 - viewX, this.posY + 20 - viewY, 4, 6, 1, false);
                    return;
                case 2:
                    DrawHelper.drawNumberSprites(g, this.bodySheet, this.damage, this.posX + (this.width - textWidth) / 2 + 1 - viewX, this.posY + 15 - viewY, 4, 6, 1, false);
                    return;
                case 3:
                    DrawHelper.drawNumberSprites(g, this.bodySheet, this.damage, this.posX + (this.width - textWidth) / 2 - 1 - viewX, this.posY + 10 - viewY, 4, 6, 1, false);
                    return;
                case 4:
                    DrawHelper.drawNumberSprites(g, this.effectSheet, this.damage, this.posX + (this.width - textWidth) / 2 + 1 - viewX, this.posY + 5 - viewY, 6, 10, 1, false);
                    return;
                case 5:
                    DrawHelper.drawNumberSprites(g, this.effectSheet, this.damage, this.posX + (this.width - textWidth) / 2 - 1 - viewX, this.posY - viewY, 6, 10, 1, false);
                    return;
                case 6:
                    DrawHelper.drawNumberSprites(g, this.effectSheet, this.damage, this.posX + (this.width - textWidth) / 2 + 1 - viewX, this.posY - 5 - viewY, 6, 10, 1, false);
                    return;
                case 7:
                    DrawHelper.drawNumberSprites(g, this.effectSheet, this.damage, this.posX + (this.width - textWidth) / 2 - 1 - viewX, this.posY - 10 - viewY, 6, 10, 1, false);
                    return;
                case 8:
                    DrawHelper.drawNumberSprites(g, this.effectSheet, this.damage, this.posX + (this.width - textWidth) / 2 + 1 - viewX, this.posY - 15 - viewY, 6, 10, 1, false);
                    break;
                default:
            }
        }
    }

    /**
     * Replaces the normal frame while shielded. A 25x25 effect cell chosen by shieldFrame (x = 0,
     * 25 or 50) is drawn first so the 41x45 body cell drawn next covers it. Facing 2 uses the body
     * cell at x 0, facing 1 the cell at 82, and facings 3 and 4 share the cell at 41, with 3 drawn
     * mirrored.
     */
    private void renderEffect(Graphics g, int viewX, int viewY) {
        switch (this.facing) {
            case 1:
                // Up: the effect sits at posY + 25, from -3 + 46 - 18, and x posX + 1; the body
                // cell at x 82 is drawn at posX - 4 and posY - 3.
                g.drawRegion(this.effectSheet, 25 * this.shieldFrame, 0, 25, 25, 0, this.posX + 1 - viewX, this.posY - 3 + 46 - 18 - viewY, 0);
                g.drawRegion(this.bodySheet, 82, 0, 41, 45, 0, this.posX + 4 - 8 - viewX, this.posY - 3 - viewY, 0);
                return;
            case 2:
                // Down: same effect spot as up; the body cell at x 0 is drawn at posX - 10.
                g.drawRegion(this.effectSheet, 25 * this.shieldFrame, 0, 25, 25, 0, this.posX + 1 - viewX, this.posY - 3 + 46 - 18 - viewY, 0);
                g.drawRegion(this.bodySheet, 0, 0, 41, 45, 0, this.posX + 4 - 14 - viewX, this.posY - 3 - viewY, 0);
                return;
            case 3:
                // Left: the effect moves to posX - 1 and posY + 24; the shared side body cell is
                // drawn with transform 2 at posX - 4.
                g.drawRegion(this.effectSheet, 25 * this.shieldFrame, 0, 25, 25, 0, this.posX - 1 - viewX, this.posY - 3 + 45 - 18 - viewY, 0);
                g.drawRegion(this.bodySheet, 41, 0, 41, 45, 2, this.posX + 4 - 8 - viewX, this.posY - 3 - viewY, 0);
                return;
            case 4:
                // Right: the effect at posX - 2 and posY + 24; the side body cell is drawn
                // unmirrored at posX - 14.
                g.drawRegion(this.effectSheet, 25 * this.shieldFrame, 0, 25, 25, 0, this.posX - 2 - viewX, this.posY - 3 + 45 - 18 - viewY, 0);
                g.drawRegion(this.bodySheet, 41, 0, 41, 45, 0, this.posX + 4 - 18 - viewX, this.posY - 3 - viewY, 0);
                break;
            default:
        }
    }

    /**
     * Kind 9's four-step attack, driven by pendingFacing. The flip pair runs only on step 0, and
     * steps 1–3 only change the frame. pendingFacing is not cleared here, so turnToward still
     * compares against it. restTimer then blocks turning for restDelay + 1 updates.
     */
    private void animateAttackKind9() {
        switch(this.pendingFacing) {
            // Up uses cell 4 on every step, down plays 0, 1, 1, 0, and each side plays 2, 3, 3, 2.
            case 1:
                switch (this.animStep) {
                    case 0:
                        this.setSequence(new int[]{4});
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 1:
                    case 2:
                        this.setSequence(new int[]{4});
                        break;
                    case 3:
                        this.setSequence(new int[]{4});
                        break;
                }
                break;
            case 2:
                switch(this.animStep) {
                    case 0:
                        this.setSequence(new int[]{0});
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 1:
                    case 2:
                        this.setSequence(new int[]{1});
                        break;
                    case 3:
                        this.setSequence(new int[]{0});
                        break;
                }
                break;
            case 3:
                switch(this.animStep) {
                    case 0:
                        this.setSequence(new int[]{2});
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 1:
                    case 2:
                        this.setSequence(new int[]{3});
                        break;
                    case 3:
                        this.setSequence(new int[]{2});
                        break;
                }
                break;
            // Right reuses the left cells mirrored. With pivot (0, 0) and width 41, placing posX +
            // width - 1 from posX 100 gives 140, and applyTransform's shift of -40 brings it back
            // to 100, so only the mirror changes.
            case 4:
                switch(this.animStep) {
                    case 0:
                        this.setSequence(new int[]{2});
                        this.setPositionFromPivot(this.posX + this.width - 1, this.posY);
                        this.setTransform(2);
                        break;
                    case 1:
                    case 2:
                        this.setSequence(new int[]{3});
                        break;
                    case 3:
                        this.setSequence(new int[]{2});
                        break;
                }
                break;
        }

        ++this.animStep;
        if(this.animStep >= 4) {
            this.animStep = -1;
            this.restTimer = this.restDelay;
        }

    }

    /**
     * Four-step attack for kind 5, driven by pendingFacing. Steps 0 and 1 both run the flip pair,
     * which has no net effect on position. The end clears pendingFacing and starts the rest timer.
     */
    private void animateAttackKind5() {
        switch(this.pendingFacing) {
            case 1:
                switch (this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{16});
                        this.setFrame(0);
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 2:
                        this.setSequence(new int[]{17});
                        this.setFrame(0);
                        break;
                    case 3:
                        this.setSequence(new int[]{6});
                        this.setFrame(0);
                        break;
                }
                break;
            // Down plays 12, 12, 13 and then the standing cell 0; up plays 16, 16, 17, 6.
            case 2:
                switch(this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{12});
                        this.setFrame(0);
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 2:
                        this.setSequence(new int[]{13});
                        this.setFrame(0);
                        break;
                    case 3:
                        this.setSequence(new int[]{0});
                        this.setFrame(0);
                        break;
                }
                break;
            // Left is the mirrored side: 14, 14, 15, 3 under transform 2, the same mirror moveBy
            // sets when this kind walks left.
            case 3:
                switch(this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{14});
                        this.setPositionFromPivot(this.posX + this.width - 1, this.posY);
                        this.setTransform(2);
                        break;
                    case 2:
                        this.setSequence(new int[]{15});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
            // Right shows the same side cells unmirrored, so the flip pair here sets transform 0.
            case 4:
                switch(this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{14});
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 2:
                        this.setSequence(new int[]{15});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
        }

        ++this.animStep;
        if(this.animStep >= 4) {
            this.animStep = -1;
            this.restTimer = this.restDelay;
            this.pendingFacing = 0;
        }

    }

    /**
     * Same four-step table as kind 5, chosen by pendingFacing: up 16, 16, 17, 6; down 12, 12, 13,
     * 0; sides 14, 14, 15, 3, mirrored for left. The end returns animStep to -1, sets restTimer to
     * restDelay and clears pendingFacing, so the next moveBy restarts a walk cycle.
     */
    private void animateAttackKind4() {
        switch(this.pendingFacing) {
            case 1:
                switch (this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{16});
                        this.setFrame(0);
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 2:
                        this.setSequence(new int[]{17});
                        this.setFrame(0);
                        break;
                    case 3:
                        this.setSequence(new int[]{6});
                        this.setFrame(0);
                        break;
                }
                break;
            case 2:
                switch(this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{12});
                        this.setFrame(0);
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 2:
                        this.setSequence(new int[]{13});
                        this.setFrame(0);
                        break;
                    case 3:
                        this.setSequence(new int[]{0});
                        this.setFrame(0);
                        break;
                }
                break;
            // Left sets transform 2 on steps 0 and 1; steps 2 and 3 keep that mirror while
            // swapping cells.
            case 3:
                switch(this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{14});
                        this.setPositionFromPivot(this.posX + this.width - 1, this.posY);
                        this.setTransform(2);
                        break;
                    case 2:
                        this.setSequence(new int[]{15});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
            case 4:
                switch(this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{14});
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 2:
                        this.setSequence(new int[]{15});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
        }

        ++this.animStep;
        if(this.animStep >= 4) {
            this.animStep = -1;
            this.restTimer = this.restDelay;
            this.pendingFacing = 0;
        }

    }

    /**
     * Kind 3 ends each direction by restoring its nine-cell walk cycle, 0 to 8, instead of a
     * single standing cell. Its mirror is the reverse of kinds 1, 2, 4 and 5: left stays
     * unmirrored and right uses transform 2.
     */
    private void animateAttackKind3() {
        switch(this.pendingFacing) {
            case 1:
                switch (this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{16});
                        this.setFrame(0);
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 2:
                        this.setSequence(new int[]{17});
                        this.setFrame(0);
                        break;
                    case 3:
                        this.setSequence(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8});
                        break;
                }
                break;
            case 2:
                switch(this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{12});
                        this.setFrame(0);
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 2:
                        this.setSequence(new int[]{13});
                        this.setFrame(0);
                        break;
                    case 3:
                        this.setSequence(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8});
                        break;
                }
                break;
            case 3:
                switch(this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{14});
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 2:
                        this.setSequence(new int[]{15});
                        break;
                    case 3:
                        this.setSequence(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8});
                        break;
                }
                break;
            case 4:
                switch(this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{14});
                        this.setPositionFromPivot(this.posX + this.width - 1, this.posY);
                        this.setTransform(2);
                        break;
                    case 2:
                        this.setSequence(new int[]{15});
                        break;
                    case 3:
                        // Right undoes its mirror on the last step before restoring the cycle,
                        // since kind 3's walk is always drawn with transform 0.
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        this.setSequence(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8});
                        break;
                }
                break;
        }

        ++this.animStep;
        if(this.animStep >= 4) {
            this.animStep = -1;
            this.restTimer = this.restDelay;
            this.pendingFacing = 0;
        }

    }

    /**
     * Identical table to kinds 1, 4 and 5. Each step runs once per update, and steps 0 and 1
     * repeat the first cell, so the wind-up shows for two updates before the strike cell.
     */
    private void animateAttackKind2() {
        switch(this.pendingFacing) {
            case 1:
                switch (this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{16});
                        this.setFrame(0);
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 2:
                        this.setSequence(new int[]{17});
                        this.setFrame(0);
                        break;
                    case 3:
                        this.setSequence(new int[]{6});
                        this.setFrame(0);
                        break;
                }
                break;
            case 2:
                switch(this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{12});
                        this.setFrame(0);
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 2:
                        this.setSequence(new int[]{13});
                        this.setFrame(0);
                        break;
                    case 3:
                        this.setSequence(new int[]{0});
                        this.setFrame(0);
                        break;
                }
                break;
            // Left places posX + width - 1 and mirrors, which with pivot (0, 0) keeps posX
            // unchanged.
            case 3:
                switch(this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{14});
                        this.setPositionFromPivot(this.posX + this.width - 1, this.posY);
                        this.setTransform(2);
                        break;
                    case 2:
                        this.setSequence(new int[]{15});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
            case 4:
                switch(this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{14});
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 2:
                        this.setSequence(new int[]{15});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
        }

        ++this.animStep;
        if(this.animStep >= 4) {
            this.animStep = -1;
            this.restTimer = this.restDelay;
            this.pendingFacing = 0;
        }

    }

    /**
     * Kind 0's three-step action, keyed on facing rather than pendingFacing: up 16, 17, 6; down
     * 12, 13, 0; sides 14, 15, 3, mirrored for left. Only step 0 sets the mirror. It ends with
     * pendingFacing cleared and, unlike the enemy routines, starts no rest timer.
     */
    private void animateThrow() {
        switch(this.facing) {
            case 1:
                switch(this.animStep) {
                    case 0:
                        this.setSequence(new int[]{16});
                        this.setFrame(0);
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 1:
                        this.setSequence(new int[]{17});
                        this.setFrame(0);
                        break;
                    case 2:
                        this.setSequence(new int[]{6});
                        this.setFrame(0);
                        break;
                }
                break;
            case 2:
                switch(this.animStep) {
                    case 0:
                        this.setSequence(new int[]{12});
                        this.setFrame(0);
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 1:
                        this.setSequence(new int[]{13});
                        this.setFrame(0);
                        break;
                    case 2:
                        this.setSequence(new int[]{0});
                        this.setFrame(0);
                        break;
                }
                break;
            case 3:
                switch(this.animStep) {
                    case 0:
                        this.setSequence(new int[]{14});
                        this.setPositionFromPivot(this.posX + this.width - 1, this.posY);
                        this.setTransform(2);
                        break;
                    case 1:
                        this.setSequence(new int[]{15});
                        break;
                    case 2:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
            case 4:
                switch(this.animStep) {
                    case 0:
                        this.setSequence(new int[]{14});
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 1:
                        this.setSequence(new int[]{15});
                        break;
                    case 2:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
        }

        // The end test is at 3, so the action lasts three updates.
        ++this.animStep;
        if(this.animStep >= 3) {
            this.animStep = -1;
            this.pendingFacing = 0;
        }

    }

    /**
     * Kind 1 attack: a two-update wind-up, one strike cell and a return to standing, chosen by
     * pendingFacing as startAttackToward sets it. Up 16 then 17 then 6; down 12, 13, 0; left
     * mirrors 14, 15, 3 and right shows them plain.
     */
    private void animateAttackKind1() {
        switch(this.pendingFacing) {
            case 1:
                switch (this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{16});
                        this.setFrame(0);
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 2:
                        this.setSequence(new int[]{17});
                        this.setFrame(0);
                        break;
                    case 3:
                        this.setSequence(new int[]{6});
                        this.setFrame(0);
                        break;
                }
                break;
            case 2:
                switch(this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{12});
                        this.setFrame(0);
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 2:
                        this.setSequence(new int[]{13});
                        this.setFrame(0);
                        break;
                    case 3:
                        this.setSequence(new int[]{0});
                        this.setFrame(0);
                        break;
                }
                break;
            case 3:
                switch(this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{14});
                        this.setPositionFromPivot(this.posX + this.width - 1, this.posY);
                        this.setTransform(2);
                        break;
                    case 2:
                        this.setSequence(new int[]{15});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
            case 4:
                switch(this.animStep) {
                    case 0:
                    case 1:
                        this.setSequence(new int[]{14});
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        break;
                    case 2:
                        this.setSequence(new int[]{15});
                        break;
                    case 3:
                        this.setSequence(new int[]{3});
                        break;
                }
                break;
        }

        ++this.animStep;
        // After four updates the animation stops, the rest timer starts from restDelay and
        // pendingFacing is cleared.
        if(this.animStep >= 4) {
            this.animStep = -1;
            this.restTimer = this.restDelay;
            this.pendingFacing = 0;
        }

    }

    /**
     * Compares horizontal centres and bottom edges, so sprites of different heights standing on
     * the same line count as level. Both gaps must be under 20: centres 19 apart pass, 20 apart do
     * not. width / 2 rounds down for odd widths.
     */
    public final boolean isNear(Sprite other) {
        boolean result = false;
        if(Math.abs(this.posX + this.width / 2 - (other.posX + other.width / 2)) < 20 && Math.abs(this.posY + this.height - (other.posY + other.height)) < 20) {
            result = true;
        }

        return result;
    }

    /**
     * Same test as isNear, using this sprite's sightRange. The target's range is not used.
     */
    public final boolean isInSight(Sprite other) {
        boolean result = false;
        // With sightRange 100, a target whose centre is 99 px to the side and whose bottom is 50
        // px lower is in sight; at 100 px to the side it is not.
        if(Math.abs(this.posX + this.width / 2 - (other.posX + other.width / 2)) < this.sightRange && Math.abs(this.posY + this.height - (other.posY + other.height)) < this.sightRange) {
            result = true;
        }

        return result;
    }

    /**
     * null restores the default list 0 to frameCount - 1 and clears customSequence. Any other list
     * is checked in full before a field changes, so a bad entry leaves the old sequence in place;
     * the copy lets the caller reuse its array. Both paths restart at index 0.
     */
    public final void setSequence(int[] frames) {
        if(frames == null) {
            this.sequenceIndex = 0;
            this.customSequence = false;
            this.sequence = new int[this.frameCount];

            for(int i = 0; i < this.frameCount; ++i) {
                this.sequence[i] = i;
            }
        } else if(frames.length < 1) {
            // An empty list is refused with IllegalArgumentException.
            throw new IllegalArgumentException();
        } else {
            int i;
            for(i = 0; i < frames.length; ++i) {
                // Entries are cell numbers and may repeat, as in {4, 3, 5, 3}; each must be from 0
                // to frameCount - 1.
                if(frames[i] < 0 || frames[i] >= this.frameCount) {
                    throw new ArrayIndexOutOfBoundsException();
                }
            }

            this.customSequence = true;
            this.sequence = null;
            this.sequence = new int[frames.length];
            System.arraycopy(frames, 0, this.sequence, 0, frames.length);
            this.sequenceIndex = 0;
        }

    }

    /**
     * Tests a rectangle against a box that trims insetLeft from both sides and insetTop from the
     * top, keeping the bottom. Kind 0 with width 41 spans x from posX + 2 up to posX + 39 and y
     * from posY + 33 to posY + height. Edges that only touch do not overlap; kinds without a case
     * use the whole frame.
     */
    public final boolean overlapsRect(int x, int y, int w, int h) {
        int insetLeft = 0;
        int insetTop = 0;
        int insetBottom = 0;
        switch(this.kind) {
            case 0:
                insetLeft = 2;
                insetTop = 33;
                break;
            case 1:
                insetLeft = 8;
                insetTop = 38;
                break;
            case 2:
                insetLeft = 22;
                insetTop = 38;
                break;
            case 3:
                insetLeft = 15;
                insetTop = 42;
                break;
            case 4:
                insetLeft = 15;
                insetTop = 41;
                break;
            case 5:
                insetLeft = 9;
                insetTop = 46;
                break;
        }

        boolean result = this.posX + insetLeft + (this.width - insetLeft * 2) > x && this.posX + insetLeft < x + w && this.posY + insetTop + (this.height - insetTop) > y && this.posY + insetTop < y + h;

        return result;
    }

    /**
     * Same test with insetBottom also removed from the bottom. For kind 3 with height 60 the box
     * spans y from posY + 30 to posY + 45. Kind 9 has insets here but none in overlapsRect.
     */
    public final boolean overlapsBody(int x, int y, int w, int h) {
        int insetLeft = 0;
        int insetTop = 0;
        int insetBottom = 0;
        switch(this.kind) {
            case 0:
                insetLeft = 2;
                insetTop = 20;
                insetBottom = 12;
                break;
            case 1:
                insetLeft = 8;
                insetTop = 25;
                insetBottom = 10;
                break;
            case 2:
                insetLeft = 18;
                insetTop = 26;
                insetBottom = 10;
                break;
            case 3:
                insetLeft = 10;
                insetTop = 30;
                insetBottom = 15;
                break;
            case 4:
                insetLeft = 15;
                insetTop = 25;
                insetBottom = 10;
                break;
            case 5:
                insetLeft = 9;
                insetTop = 30;
                insetBottom = 10;
                break;
            case 9:
                insetLeft = 3;
                insetTop = 7;
                insetBottom = 8;
                break;
        }

        boolean result = this.posX + insetLeft + (this.width - insetLeft * 2) > x && this.posX + insetLeft < x + w && this.posY + insetTop + (this.height - insetTop - insetBottom) > y && this.posY + insetTop < y + h;

        return result;
    }

    /**
     * Public entry to applyTransform. Callers pair it with setPositionFromPivot so a cell can be
     * mirrored without the sprite jumping sideways.
     */
    public final void setTransform(int transform) {
        this.applyTransform(transform);
    }

    /**
     * Moves first, then updates direction and animation. dx wins over dy, and dy is looked at only
     * when dx is 0. A new direction sets facing and pendingFacing and starts the kind's walk
     * cycle; repeating the last direction only steps one cell.
     */
    public final void moveBy(int dx, int dy) {
        this.posX += dx;
        this.posY += dy;
        // Right: kinds 0, 1, 2 and 5 walk {4, 3, 5, 3} unmirrored, kind 4 walks {3, 4, 5, 4}, kind
        // 3 its nine-cell cycle. Other kinds only change facing.
        if(dx > 0) {
            if(this.pendingFacing != 4) {
                this.pendingFacing = 4;
                this.facing = 4;
                if(this.kind != 0 && this.kind != 1 && this.kind != 2 && this.kind != 5) {
                    if(this.kind == 3) {
                        this.setSequence(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8});
                        this.setTransform(0);
                    } else if(this.kind == 4) {
                        this.setSequence(new int[]{3, 4, 5, 4});
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                    }
                } else {
                    // toggle picks the starting position: 0 starts on cell 4, 1 on cell 5, so
                    // successive turns begin on opposite steps of the cycle.
                    this.setSequence(new int[]{4, 3, 5, 3});
                    this.setPositionFromPivot(this.posX, this.posY);
                    this.setTransform(0);
                    if(this.toggle == 0) {
                        this.setFrame(0);
                    } else {
                        this.setFrame(2);
                    }
                }
            } else {
                // Same direction as the previous call: one cell forward in the current cycle,
                // wrapping at its end.
                this.nextFrame();
            }
        } else if(dx < 0) {
            // Left uses the same cells as right, mirrored with transform 2 after placing posX +
            // width - 1, which keeps posX unchanged for pivot (0, 0). Kind 3 stays unmirrored.
            if(this.pendingFacing != 3) {
                this.pendingFacing = 3;
                this.facing = 3;
                if(this.kind != 0 && this.kind != 1 && this.kind != 2 && this.kind != 5) {
                    if(this.kind == 3) {
                        this.setSequence(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8});
                        this.setTransform(0);
                    } else if(this.kind == 4) {
                        this.setSequence(new int[]{3, 4, 5, 4});
                        this.setPositionFromPivot(this.posX + this.width - 1, this.posY);
                        this.setTransform(2);
                    }
                } else {
                    this.setSequence(new int[]{4, 3, 5, 3});
                    this.setPositionFromPivot(this.posX + this.width - 1, this.posY);
                    this.setTransform(2);
                    if(this.toggle == 0) {
                        this.setFrame(0);
                    } else {
                        this.setFrame(2);
                    }
                }
            } else {
                this.nextFrame();
            }
        } else {
            // Vertical moves clear any mirror. Down walks {1, 0, 2, 0} for kinds 0, 1, 2 and 5 and
            // {0, 1, 2, 1} for kind 4.
            if(dy > 0) {
                if(this.pendingFacing != 2) {
                    this.pendingFacing = 2;
                    this.facing = 2;
                    if(this.kind != 0 && this.kind != 1 && this.kind != 2 && this.kind != 5) {
                        if(this.kind == 3) {
                            this.setSequence(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8});
                            this.setTransform(0);
                        } else if(this.kind == 4) {
                            this.setSequence(new int[]{0, 1, 2, 1});
                            this.setPositionFromPivot(this.posX, this.posY);
                            this.setTransform(0);
                        }
                    } else {
                        this.setSequence(new int[]{1, 0, 2, 0});
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        if(this.toggle == 0) {
                            this.setFrame(0);
                        } else {
                            this.setFrame(2);
                        }
                    }
                } else {
                    this.nextFrame();
                }
            } else if(dy < 0) {
                // Up walks {7, 6, 8, 6} for kinds 0, 1, 2 and 5 and {6, 7, 8, 7} for kind 4;
                // toggle 1 starts on cell 8.
                if(this.pendingFacing != 1) {
                    this.pendingFacing = 1;
                    this.facing = 1;
                    if(this.kind != 0 && this.kind != 1 && this.kind != 2 && this.kind != 5) {
                        if(this.kind == 3) {
                            this.setSequence(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8});
                            this.setTransform(0);
                        } else if(this.kind == 4) {
                            this.setSequence(new int[]{6, 7, 8, 7});
                            this.setPositionFromPivot(this.posX, this.posY);
                            this.setTransform(0);
                        }
                    } else {
                        this.setSequence(new int[]{7, 6, 8, 6});
                        this.setPositionFromPivot(this.posX, this.posY);
                        this.setTransform(0);
                        if(this.toggle == 0) {
                            this.setFrame(0);
                        } else {
                            this.setFrame(2);
                        }
                    }
                } else {
                    this.nextFrame();
                }
            }
        }

        // toggle flips on every call, including one where dx and dy are both 0, which otherwise
        // changes nothing.
        this.toggle = (this.toggle + 1) % 2;
    }

    public final void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    /**
     * Slices the image row by row. A 123x90 image with 41x45 cells gives cells 0 to 2 on top and 3
     * to 5 below, so cell 4 starts at (41, 45). keepIndex false restarts sequenceIndex, and a
     * custom sequence is kept as is, so its entries must stay below the new frameCount.
     */
    private void loadSheet(Image image, int cellWidth, int cellHeight, boolean keepIndex) {
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        int columns = imageWidth / cellWidth;
        int rows = imageHeight / cellHeight;
        this.sheet = image;
        this.frameWidth = cellWidth;
        this.frameHeight = cellHeight;
        this.frameCount = columns * rows;
        this.frameX = new int[this.frameCount];
        this.frameY = new int[this.frameCount];
        if(!keepIndex) {
            this.sequenceIndex = 0;
        }

        int index;
        if(!this.customSequence) {
            this.sequence = new int[this.frameCount];
        }

        index = 0;

        // The loops step by cell size and stop at the image edge; the constructors' divisibility
        // check makes the number of cells visited equal frameCount exactly.
        for(int y = 0; y < imageHeight; y += cellHeight) {
            for(int x = 0; x < imageWidth; x += cellWidth) {
                this.frameX[index] = x;
                this.frameY[index] = y;
                if(!this.customSequence) {
                    this.sequence[index] = index;
                }

                ++index;
            }
        }

    }

    private void resetOffsets() {
        this.offsetX = 0;
        this.offsetY = 0;
        this.baseWidth = this.width;
        this.baseHeight = this.height;
    }

    /**
     * Changes orientation while keeping the pivot on the same map point: posX moves by the pivot's
     * x under the old transform minus its x under the new one. With pivot (0, 0) and frameWidth
     * 41, going from 0 to 2 moves posX by 0 - 40. An unknown code throws from transformX before
     * any field changes.
     */
    private void applyTransform(int transform) {
        this.posX += this.transformX(this.pivotX, this.pivotY, this.orientation) - this.transformX(this.pivotX, this.pivotY, transform);
        this.posY += this.transformY(this.pivotX, this.pivotY, this.orientation) - this.transformY(this.pivotX, this.pivotY, transform);
        this.applySize(transform);
        // orientation is updated last because the two shifts above need the old value.
        this.orientation = transform;
    }

    /**
     * Codes 0 to 3 keep the cell's size; 4 to 7 turn it a quarter and swap width and height. Any
     * other code throws.
     */
    private void applySize(int transform) {
        switch(transform) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.width = this.frameWidth;
                this.height = this.frameHeight;
                return;
            case 4:
            case 5:
            case 6:
            case 7:
                this.width = this.frameHeight;
                this.height = this.frameWidth;
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Column, inside the transformed cell, of source pixel (x, y). Codes 0 and 1 keep x, 2 and 3
     * mirror it against frameWidth, 4 and 6 take y, and 5 and 7 mirror y against frameHeight. For
     * frameWidth 41, x 10 under code 2 gives 30.
     */
    public final int transformX(int x, int y, int transform) {
        int result = 0;
        switch(transform) {
            case 0:
            case 1:
                result = x;
                break;
            case 2:
            case 3:
                result = this.frameWidth - x - 1;
                break;
            case 4:
            case 6:
                result = y;
                break;
            case 5:
            case 7:
                result = this.frameHeight - y - 1;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return result;
    }

    /**
     * Row of source pixel (x, y) after the transform: codes 0 and 2 keep y, 1 and 3 flip it
     * against frameHeight, 4 and 5 take x, and 6 and 7 flip x against frameWidth.
     */
    public final int transformY(int x, int y, int transform) {
        int result = 0;
        switch(transform) {
            case 0:
            case 2:
                result = y;
                break;
            case 1:
            case 3:
                result = this.frameHeight - y - 1;
                break;
            case 4:
            case 5:
                result = x;
                break;
            case 6:
            case 7:
                result = this.frameWidth - x - 1;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return result;
    }

    /**
     * Ignored while a hit reaction runs or the cooldown is active. The defense is subtracted and
     * the result floored at 0. With amount 120 and defense 70, 50 is taken off. An amount at or
     * below the defense still starts the reaction and shows a 0 popup.
     */
    public final void takeDamage(int amount) {
        if(this.actionStep != -1) return;
        if(this.cooldown != -1) return;
        this.actionStep = 0;
        this.hitTimer = 0;
        this.damage = 0;
        this.damage = amount - this.defense;
        if(this.damage < 0) {
            this.damage = 0;
        }

        // The short cast wraps any result outside -32768 to 32767 before the check below.
        this.health = (short)(this.health - this.damage);
        // Only a result below zero starts deathTimer; landing exactly on 0 leaves it at -1.
        if(this.health < 0) {
            this.health = 0;
            this.deathTimer = 0;
        }

    }

    /**
     * Unlike takeDamage, the defense is not applied and no popup is started. The cooldown of 20
     * also blocks takeDamage. For kinds 1–5 the reaction ends four ticks later with 16 left, and
     * the ending replaces that with 10.
     */
    public final void receiveHit(int amount) {
        // Only the cooldown gates this, not actionStep, so it can restart a reaction that
        // takeDamage started, since takeDamage sets no cooldown.
        if(this.cooldown != -1) return;
        this.cooldown = 20;
        this.actionStep = 0;
        // hitTimer is left alone: a popup already running from an earlier hit switches to this
        // amount, since both read damage.
        this.damage = amount;
        if(this.damage < 0) {
            this.damage = 0;
        }

        this.health = (short)(this.health - this.damage);
        if(this.health < 0) {
            this.health = 0;
            this.deathTimer = 0;
        }

    }

    /**
     * Passes every guard except death: cooldown and a running reaction do not stop it, and it
     * restarts both the reaction and the popup. The amount is taken whole, with only a floor at 0
     * and no defense.
     */
    public final void receiveCriticalHit(int amount) {
        if(this.deathTimer != -1) return;
        this.actionStep = 0;
        this.hitTimer = 0;
        this.damage = 0;
        this.damage = amount;
        if(this.damage < 0) {
            this.damage = 0;
        }

        this.health = (short)(this.health - this.damage);
        if(this.health < 0) {
            this.health = 0;
            this.deathTimer = 0;
        }

    }

    /**
     * Adds only while no hit reaction runs, then caps at maxHealth. A negative amount lowers
     * health with no floor at 0.
     */
    public final void heal(int amount) {
        if(this.actionStep == -1) {
            this.health = (short)(this.health + amount);
            if(this.health > this.maxHealth) {
                this.health = this.maxHealth;
            }

        }
    }

    /**
     * Shows one still cell toward pendingFacing: up 4, down 0, left 2 plain, right 2 mirrored, the
     * same cells kind 9 uses on its first attack step. A pendingFacing of 0 or above 4 changes
     * nothing.
     */
    public final void applyPendingMove() {
        switch(this.pendingFacing) {
            case 1:
                this.setSequence(new int[]{4});
                this.setPositionFromPivot(this.posX, this.posY);
                this.setTransform(0);
                return;
            case 2:
                this.setSequence(new int[]{0});
                this.setPositionFromPivot(this.posX, this.posY);
                this.setTransform(0);
                return;
            case 3:
                this.setSequence(new int[]{2});
                this.setPositionFromPivot(this.posX, this.posY);
                this.setTransform(0);
                return;
            case 4:
                this.setSequence(new int[]{2});
                this.setPositionFromPivot(this.posX + this.width - 1, this.posY);
                this.setTransform(2);
                break;
        }
    }

    /**
     * Kind 0 only: health and maxHealth start at 100 + 50 × level for levels 0 to 18, so level 7
     * gives 450. Negative levels and levels above 18 get 1000. Other kinds keep what initStats
     * gave them.
     */
    public final void initHealthByLevel() {
        if(this.kind != 0) {
            return;
        }

        switch(this.level) {
            case 0:
                this.health = 100;
                this.maxHealth = 100;
                return;
            case 1:
                this.health = 150;
                this.maxHealth = 150;
                return;
            case 2:
                this.health = 200;
                this.maxHealth = 200;
                return;
            case 3:
                this.health = 250;
                this.maxHealth = 250;
                return;
            case 4:
                this.health = 300;
                this.maxHealth = 300;
                return;
            case 5:
                this.health = 350;
                this.maxHealth = 350;
                return;
            case 6:
                this.health = 400;
                this.maxHealth = 400;
                return;
            case 7:
                this.health = 450;
                this.maxHealth = 450;
                return;
            case 8:
                this.health = 500;
                this.maxHealth = 500;
                return;
            case 9:
                this.health = 550;
                this.maxHealth = 550;
                return;
            case 10:
                this.health = 600;
                this.maxHealth = 600;
                return;
            case 11:
                this.health = 650;
                this.maxHealth = 650;
                return;
            case 12:
                this.health = 700;
                this.maxHealth = 700;
                return;
            case 13:
                this.health = 750;
                this.maxHealth = 750;
                return;
            case 14:
                this.health = 800;
                this.maxHealth = 800;
                return;
            case 15:
                this.health = 850;
                this.maxHealth = 850;
                return;
            case 16:
                this.health = 900;
                this.maxHealth = 900;
                return;
            case 17:
                this.health = 950;
                this.maxHealth = 950;
                return;
            case 18:
                this.health = 1000;
                this.maxHealth = 1000;
                return;
            default:
                this.health = 1000;
                this.maxHealth = 1000;
                return;
        }
    }

    /**
     * Turns toward a target without moving. The axis with the larger gap wins and a tie goes
     * vertical: gaps of 30 across and 10 down pick a side. Other kinds turn only if the matching
     * canMove test passes; those tests shift and restore the position, so it ends unchanged. Kind
     * 9 turns freely.
     */
    public final void turnToward(Sprite target) {
        if(this.restTimer != -1) return;
        if(this.animStep != -1) return;
        if(this.actionStep != -1) return;
        if(target.actionStep != -1) return;
        if(Math.abs(this.posX + this.width / 2 - (target.posX + target.width / 2)) <= Math.abs(this.posY + this.height - (target.posY + target.height))) {
            // Equal bottom edges count as the target being below, so the sprite faces down.
            if(this.posY + this.height <= target.posY + target.height) {
                if(this.facing != 2) {
                    if(this.kind == 9) {
                        this.facing = 2;
                    } else if(this.canMoveDown()) {
                        this.facing = 2;
                    }
                }
            } else if(this.facing != 1) {
                if(this.kind == 9) {
                    this.facing = 1;
                } else if(this.canMoveUp()) {
                    this.facing = 1;
                }
            }
        } else if(this.posX + this.width / 2 <= target.posX + target.width / 2) {
            if(this.facing != 4) {
                if(this.kind == 9) {
                    this.facing = 4;
                } else if(this.canMoveRight()) {
                    this.facing = 4;
                }
            }
        } else if(this.facing != 3) {
            if(this.kind == 9) {
                this.facing = 3;
            } else if(this.canMoveLeft()) {
                this.facing = 3;
            }
        }

        // animateAttackKind9 reads pendingFacing, so the attack plays only once facing and pendingFacing
        // agree.
        if(this.kind == 9 && this.facing == this.pendingFacing) {
            this.animStep = 0;
        }

    }

    /**
     * Unlike turnToward, this does not test whether the way is open. It sets pendingFacing and
     * starts the four-step attack animation, which the kind's animate routine then plays. Kind 9 is
     * left to turnToward.
     */
    public final void startAttackToward(Sprite target) {
        if(this.restTimer != -1) return;
        if(this.animStep != -1) return;
        if(this.actionStep != -1) return;
        if(target.actionStep != -1) return;
        if(this.kind == 9) return;

        // Axis choice matches turnToward: a tie goes vertical, and equal bottom edges or equal
        // centres pick down or right.
        if(Math.abs(this.posX + this.width / 2 - (target.posX + target.width / 2)) <= Math.abs(this.posY + this.height - (target.posY + target.height))) {
            if(this.posY + this.height <= target.posY + target.height) {
                this.pendingFacing = 2;
                this.animStep = 0;
            } else {
                this.pendingFacing = 1;
                this.animStep = 0;
            }
        } else if(this.posX + this.width / 2 <= target.posX + target.width / 2) {
            this.pendingFacing = 4;
            this.animStep = 0;
        } else {
            this.pendingFacing = 3;
            this.animStep = 0;
        }
    }

    /**
     * Predicts moveUp: shifts posY up by speed, tests the tile row at y posY + top at columns posX
     * + side and posX + width - side, then restores posY. Kinds other than 1 to 5 probe the
     * frame's own top corners. A probe above the map returns false.
     */
    public final boolean canMoveUp() {
        boolean result = false;
        int top = 0;
        int side = 0;
        if(this.kind == 1) {
            side = 10;
            top = 37;
        } else if(this.kind == 2) {
            side = 23;
            top = 38;
        } else if(this.kind == 3) {
            side = 15;
            top = 40;
        } else if(this.kind == 4) {
            side = 17;
            top = 41;
        } else if(this.kind == 5) {
            side = 11;
            top = 46;
        }

        // The shift is undone at the end on every path, so the caller's position is never changed
        // by this test.
        this.setPosition(this.posX, this.posY - this.speed);
        if(this.posY + top >= 0) {
            // Each test can only set result to true, so the move is allowed when any one of them
            // matches at both columns; the blockMap check at the end can still veto.
            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 2 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 2) {
                result = true;
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 17 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 1) {
                result = true;
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 6 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 6) {
                result = true;
            }

            // Some tests also use the probe's offset inside its tile row, (posY + top) % tileH:
            // here a probe 8 px into the row passes, one 12 px in does not.
            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 0 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 0 && (this.posY + top) % GameData.tileH < 10) {
                result = true;
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 1) {
                // posY + top - -speed is the probe's y before the step; minus the current row's
                // start it gives the old offset. The move passes only if old and new offsets are
                // both below 10 or both above 17.
                if(this.posY + top - -this.speed - (this.posY + top) / GameData.tileH * GameData.tileH < 10 && (this.posY + top) % GameData.tileH < 10) {
                    result = true;
                }

                if(this.posY + top - -this.speed - (this.posY + top) / GameData.tileH * GameData.tileH > 17 && (this.posY + top) % GameData.tileH > 17) {
                    result = true;
                }
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 17 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 0 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 0 && (this.posY + top) % GameData.tileH < 17) {
                result = true;
            }

            // These two ignore tileIds and pass on the flag alone: flag 2 once the probe is past
            // offset 10, flag 1 past offset 17.
            if(this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 2 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 2 && (this.posY + top) % GameData.tileH > 10) {
                result = true;
            }

            if(this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 1 && (this.posY + top) % GameData.tileH > 17) {
                result = true;
            }

            // A 32 at either column refuses the move, whatever passed above.
            if(this.blockMap[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 32 || this.blockMap[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 32) {
                result = false;
            }
        }

        this.setPosition(this.posX, this.posY + this.speed);
        return result;
    }

    /**
     * Downward counterpart of canMoveUp: the probe row is the body's bottom, posY + height -
     * bottom, with bottom 6 for kind 3 and 0 otherwise. A probe past the last map row returns
     * false, and posY is restored before returning.
     */
    public final boolean canMoveDown() {
        boolean result = false;
        int bottom = 0;
        int side = 0;
        if(this.kind == 1) {
            side = 10;
            bottom = 0;
        } else if(this.kind == 2) {
            side = 23;
            bottom = 0;
        } else if(this.kind == 3) {
            side = 15;
            bottom = 6;
        } else if(this.kind == 4) {
            side = 17;
            bottom = 0;
        } else if(this.kind == 5) {
            side = 11;
            bottom = 0;
        }

        this.setPosition(this.posX, this.posY + this.speed);
        // Only the row index is bounded here; tileLayout.length is the row count.
        if((this.posY + (this.height - bottom)) / GameData.tileH < this.tileLayout.length) {
            if(this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 2 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 2) {
                result = true;
            }

            if(this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17 && this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 17 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 1) {
                result = true;
            }

            if(this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 6 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 6) {
                result = true;
            }

            if(this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 0 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 0 && (this.posY + (this.height - bottom)) % GameData.tileH < 10) {
                result = true;
            }

            if(this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 1) {
                // posY + height - bottom - speed is the bottom probe before the step; as in
                // canMoveUp, the move passes only if old and new offsets are both below 10 or both
                // above 17.
                if(this.posY + (this.height - bottom) - this.speed - (this.posY + (this.height - bottom)) / GameData.tileH * GameData.tileH < 10 && (this.posY + (this.height - bottom)) % GameData.tileH < 10) {
                    result = true;
                }

                if(this.posY + (this.height - bottom) - this.speed - (this.posY + (this.height - bottom)) / GameData.tileH * GameData.tileH > 17 && (this.posY + (this.height - bottom)) % GameData.tileH > 17) {
                    result = true;
                }
            }

            if(this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17 && this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 17 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 0 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 0 && (this.posY + (this.height - bottom)) % GameData.tileH < 17) {
                result = true;
            }

            // Unlike the upward test, code 18 at both columns passes on the offset alone, whatever
            // the flags.
            if(this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && (this.posY + (this.height - bottom)) % GameData.tileH < 10) {
                result = true;
            }

            // Code 17 at both columns passes up to offset 16, or only up to offset 11 when either
            // column has flag 2.
            if(this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17 && this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 17) {
                if(this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] != 2 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] != 2) {
                    if((this.posY + (this.height - bottom)) % GameData.tileH < 17) {
                        result = true;
                    }
                } else if((this.posY + (this.height - bottom)) % GameData.tileH < 12) {
                    result = true;
                }
            }

            if(this.blockMap[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 32 || this.blockMap[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 32) {
                result = false;
            }
        }

        this.setPosition(this.posX, this.posY - this.speed);
        return result;
    }

    /**
     * Tests one step left at the leading column posX + side on two rows, the top probe posY + top
     * and the bottom probe posY + height - bottom. Both rows must pass, then blockMap can veto;
     * the position is restored before returning, and a probe left of x 0 gives false.
     */
    public final boolean canMoveLeft() {
        boolean result = false;
        int top = 0;
        int bottom = 0;
        int side = 0;
        if(this.kind == 1) {
            side = 10;
            top = 37;
        } else if(this.kind == 2) {
            side = 23;
            top = 38;
        } else if(this.kind == 3) {
            side = 15;
            top = 40;
            bottom = 6;
        } else if(this.kind == 4) {
            side = 17;
            top = 41;
        } else if(this.kind == 5) {
            side = 11;
            top = 46;
        }

        this.setPosition(this.posX - this.speed, this.posY);
        if(this.posX + side >= 0) {
            boolean topOk = false;
            boolean bottomOk = false;
            // posX + side - -speed is the probe column before the step. A row passes when old and
            // new cells agree: code 17 or 18 with equal flags, or flag 1/6 or 2 with equal codes.
            // Mismatched cells pass only at some row offsets, such as below 17 for code 17.
            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 17 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17) {
                if(this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW]) {
                    topOk = true;
                } else if((this.posY + top) % GameData.tileH < 17) {
                    topOk = true;
                }
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 18 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18) {
                if(this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW]) {
                    topOk = true;
                } else if((this.posY + top) % GameData.tileH < 10) {
                    topOk = true;
                }
            }

            if((this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 1 || this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 6) && (this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1 || this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 6)) {
                if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW]) {
                    topOk = true;
                } else if((this.posY + top) % GameData.tileH > 17) {
                    topOk = true;
                }
            }

            if(this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 2 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 2) {
                if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW]) {
                    topOk = true;
                } else if((this.posY + top) % GameData.tileH > 10) {
                    topOk = true;
                }
            }

            // From here the top-row checks can only veto. This one refuses stepping from a code-17
            // cell with flag 1 or lower onto a code-17 cell with flag 2 once the body's bottom
            // reaches offset 12 of the top probe's row.
            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 2 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 17 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] <= 1 && this.posY + this.height - bottom >= (this.posY + top) / GameData.tileH * GameData.tileH + 12) {
                topOk = false;
            }

            // On a code-18 cell with flag 1, the top row fails if the top probe lies between
            // offsets 10 and 17, or sits above offset 10 while the bottom probe reaches it.
            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1) {
                if(this.posY + top < (this.posY + top) / GameData.tileH * GameData.tileH + 10 && this.posY + this.height - bottom >= (this.posY + top) / GameData.tileH * GameData.tileH + 10) {
                    topOk = false;
                }

                if(this.posY + top > (this.posY + top) / GameData.tileH * GameData.tileH + 17 && this.posY + this.height - bottom <= (this.posY + top) / GameData.tileH * GameData.tileH + 17) {
                    topOk = false;
                }

                if(this.posY + top >= (this.posY + top) / GameData.tileH * GameData.tileH + 10 && this.posY + top <= (this.posY + top) / GameData.tileH * GameData.tileH + 17) {
                    topOk = false;
                }
            }

            // The bottom row applies the same pass rules at posY + height - bottom.
            if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 17 && this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17) {
                if(this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW]) {
                    bottomOk = true;
                } else if((this.posY + this.height - bottom) % GameData.tileH < 17) {
                    bottomOk = true;
                }
            }

            if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 18 && this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18) {
                if(this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW]) {
                    bottomOk = true;
                } else if((this.posY + this.height - bottom) % GameData.tileH < 10) {
                    bottomOk = true;
                }
            }

            if((this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 1 || this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 6) && (this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1 || this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 6)) {
                if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW]) {
                    bottomOk = true;
                } else if((this.posY + this.height - bottom) % GameData.tileH > 17) {
                    bottomOk = true;
                }
            }

            if(this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 2 && this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 2) {
                if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW]) {
                    bottomOk = true;
                } else if((this.posY + this.height - bottom) % GameData.tileH > 10) {
                    bottomOk = true;
                }
            }

            // Bottom-row vetoes mirror the top-row ones, comparing the top probe against offsets
            // in the bottom probe's row.
            if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17 && this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 2 && this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 17 && this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] <= 1 && this.posY + top >= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 12) {
                bottomOk = false;
            }

            if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1) {
                if(this.posY + this.height - bottom < (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 10 && this.posY + top >= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 10) {
                    bottomOk = false;
                }

                if(this.posY + this.height - bottom > (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 17 && this.posY + top <= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 17) {
                    bottomOk = false;
                }

                if(this.posY + this.height - bottom >= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 10 && this.posY + this.height - bottom <= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 17) {
                    bottomOk = false;
                }
            }

            // Both probes must pass; one open row is not enough.
            if(topOk && bottomOk) {
                result = true;
            }

            // blockMap is checked at the new column only, on both rows.
            if(this.blockMap[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 32 || this.blockMap[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 32) {
                result = false;
            }
        }

        this.setPosition(this.posX + this.speed, this.posY);
        return result;
    }

    /**
     * Same as canMoveLeft for a step right: the edge column posX + width - side is compared with
     * the column it held before the step, posX + width - side - speed. A probe past the last map
     * column returns false.
     */
    public final boolean canMoveRight() {
        boolean result = false;
        int top = 0;
        int bottom = 0;
        int side = 0;
        if(this.kind == 1) {
            side = 10;
            top = 37;
        } else if(this.kind == 2) {
            side = 23;
            top = 38;
        } else if(this.kind == 3) {
            side = 15;
            top = 40;
            bottom = 6;
        } else if(this.kind == 4) {
            side = 17;
            top = 41;
        } else if(this.kind == 5) {
            side = 11;
            top = 46;
        }

        this.setPosition(this.posX + this.speed, this.posY);
        // tileLayout[0].length is the column count; only this upper bound is checked.
        if((this.posX + this.width - side) / GameData.tileW < this.tileLayout[0].length) {
            boolean topOk = false;
            boolean bottomOk = false;
            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 17 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 17) {
                if(this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW]) {
                    topOk = true;
                } else if((this.posY + top) % GameData.tileH < 17) {
                    topOk = true;
                }
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 18 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 18) {
                if(this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW]) {
                    topOk = true;
                } else if((this.posY + top) % GameData.tileH < 10) {
                    topOk = true;
                }
            }

            if((this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 1 || this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 6) && (this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 1 || this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 6)) {
                if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW]) {
                    topOk = true;
                } else if((this.posY + top) % GameData.tileH > 17) {
                    topOk = true;
                }
            }

            if(this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 2 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 2) {
                if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW]) {
                    topOk = true;
                } else if((this.posY + top) % GameData.tileH > 10) {
                    topOk = true;
                }
            }

            // Same veto as for left moves: entering a code-17 cell with flag 2 from one with flag
            // 1 or lower once the body reaches offset 12.
            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 17 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 2 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 17 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] <= 1 && this.posY + this.height - bottom >= (this.posY + top) / GameData.tileH * GameData.tileH + 12) {
                topOk = false;
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 18 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 1) {
                if(this.posY + top < (this.posY + top) / GameData.tileH * GameData.tileH + 10 && this.posY + this.height - bottom >= (this.posY + top) / GameData.tileH * GameData.tileH + 10) {
                    topOk = false;
                }

                if(this.posY + top > (this.posY + top) / GameData.tileH * GameData.tileH + 17 && this.posY + this.height - bottom <= (this.posY + top) / GameData.tileH * GameData.tileH + 17) {
                    topOk = false;
                }

                if(this.posY + top >= (this.posY + top) / GameData.tileH * GameData.tileH + 10 && this.posY + top <= (this.posY + top) / GameData.tileH * GameData.tileH + 17) {
                    topOk = false;
                }
            }

            if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 17 && this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 17) {
                if(this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW]) {
                    bottomOk = true;
                } else if((this.posY + this.height - bottom) % GameData.tileH < 17) {
                    bottomOk = true;
                }
            }

            if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 18 && this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 18) {
                if(this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW]) {
                    bottomOk = true;
                } else if((this.posY + this.height - bottom) % GameData.tileH < 10) {
                    bottomOk = true;
                }
            }

            if((this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 1 || this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 6) && (this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 1 || this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 6)) {
                if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW]) {
                    bottomOk = true;
                } else if((this.posY + this.height - bottom) % GameData.tileH > 17) {
                    bottomOk = true;
                }
            }

            if(this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 2 && this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 2) {
                if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW]) {
                    bottomOk = true;
                } else if((this.posY + this.height - bottom) % GameData.tileH > 10) {
                    bottomOk = true;
                }
            }

            if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 17 && this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 2 && this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 17 && this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] <= 1 && this.posY + top >= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 12) {
                bottomOk = false;
            }

            if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 18 && this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 1) {
                if(this.posY + this.height - bottom < (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 10 && this.posY + top >= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 10) {
                    bottomOk = false;
                }

                if(this.posY + this.height - bottom > (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 17 && this.posY + top <= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 17) {
                    bottomOk = false;
                }

                if(this.posY + this.height - bottom >= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 10 && this.posY + this.height - bottom <= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 17) {
                    bottomOk = false;
                }
            }

            // The result needs both rows; blockMap then vetoes at the right edge column on either
            // row.
            if(topOk && bottomOk) {
                result = true;
            }

            if(this.blockMap[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 32 || this.blockMap[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 32) {
                result = false;
            }
        }

        this.setPosition(this.posX - this.speed, this.posY);
        return result;
    }

    /**
     * Steps up by speed through moveBy, which also sets facing 1 and the walk cycle, then applies
     * the canMoveUp tests. A refused step is not undone but snapped so the probe rests at an
     * allowed offset, and the sprite picks a new facing for updateMovement.
     */
    public final void moveUp() {
        boolean passable = false;
        int top = 0;
        int side = 0;
        if(this.kind == 1) {
            side = 10;
            top = 37;
        } else if(this.kind == 2) {
            side = 23;
            top = 38;
        } else if(this.kind == 3) {
            side = 15;
            top = 40;
        } else if(this.kind == 4) {
            side = 17;
            top = 41;
        } else if(this.kind == 5) {
            side = 11;
            top = 46;
        }

        this.moveBy(0, -this.speed);
        // Above the map the sprite is clamped so the top probe sits at y 1, and the turn at the
        // end still runs because passable stays false.
        if(this.posY + top < 0) {
            this.setPosition(this.posX, -top + 1);
        } else {
            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 2 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 2) {
                passable = true;
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 17 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 1) {
                passable = true;
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 6 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 6) {
                passable = true;
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 0 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 0 && (this.posY + top) % GameData.tileH < 10) {
                passable = true;
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 1) {
                if(this.posY + top - -this.speed - (this.posY + top) / GameData.tileH * GameData.tileH < 10 && (this.posY + top) % GameData.tileH < 10) {
                    passable = true;
                }

                if(this.posY + top - -this.speed - (this.posY + top) / GameData.tileH * GameData.tileH > 17 && (this.posY + top) % GameData.tileH > 17) {
                    passable = true;
                }
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 17 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 0 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 0 && (this.posY + top) % GameData.tileH < 17) {
                passable = true;
            }

            if(this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 2 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 2 && (this.posY + top) % GameData.tileH > 10) {
                passable = true;
            }

            if(this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 1 && (this.posY + top) % GameData.tileH > 17) {
                passable = true;
            }

            // With no blockMap wall, a refused step snaps by the row the probe held before the
            // step: flags 1 or 6 at both columns put the probe at offset 18, flag 2 at offset 11.
            // Other cells leave the step as taken.
            if(this.blockMap[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] != 32 && this.blockMap[(this.posY + top) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] != 32) {
                if(passable == false) {
                    if((this.tileFlags[(this.posY + top - -this.speed) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1 || this.tileFlags[(this.posY + top - -this.speed) / GameData.tileH][(this.posX + side) / GameData.tileW] == 6) && (this.tileFlags[(this.posY + top - -this.speed) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 1 || this.tileFlags[(this.posY + top - -this.speed) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 6)) {
                        this.setPosition(this.posX, (this.posY + top - -this.speed) / GameData.tileH * GameData.tileH + 17 - top + 1);
                    }

                    if(this.tileFlags[(this.posY + top - -this.speed) / GameData.tileH][(this.posX + side) / GameData.tileW] == 2 && this.tileFlags[(this.posY + top - -this.speed) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 2) {
                        this.setPosition(this.posX, (this.posY + top - -this.speed) / GameData.tileH * GameData.tileH + 10 - top + 1);
                    }
                }
            } else {
                // A blockMap wall pushes the probe 1 px into the row below the wall's row.
                this.setPosition(this.posX, ((this.posY + top) / GameData.tileH + 1) * GameData.tileH - top + 1);
                passable = false;
            }
        }

        // Blocked: face down, then try left and right; the later passing check wins, and the coin
        // flip decides the order, so with both open each side is picked about half the time. If
        // neither passes, the sprite faces down.
        if(passable == false) {
            if(this.random.nextInt() > 0) {
                this.facing = 2;
                if(this.canMoveLeft()) {
                    this.facing = 3;
                }

                if(this.canMoveRight()) {
                    this.facing = 4;
                }
            } else {
                this.facing = 2;
                if(this.canMoveRight()) {
                    this.facing = 4;
                }

                if(this.canMoveLeft()) {
                    this.facing = 3;
                }
            }
        }

    }

    /**
     * Downward counterpart of moveUp: moveBy sets facing 2, the bottom probe is tested with the
     * canMoveDown rules, and a refused step is snapped and followed by a new facing.
     */
    public final void moveDown() {
        boolean passable = false;
        int bottom = 0;
        int side = 0;
        if(this.kind == 1) {
            side = 10;
            bottom = 0;
        } else if(this.kind == 2) {
            side = 23;
            bottom = 0;
        } else if(this.kind == 3) {
            side = 15;
            bottom = 6;
        } else if(this.kind == 4) {
            side = 17;
            bottom = 0;
        } else if(this.kind == 5) {
            side = 11;
            bottom = 0;
        }

        this.moveBy(0, this.speed);
        // Past the last row, the bottom probe is placed on the last pixel of the row above.
        if((this.posY + (this.height - bottom)) / GameData.tileH >= this.tileLayout.length) {
            this.setPosition(this.posX, (this.posY + (this.height - bottom)) / GameData.tileH * GameData.tileH - (this.height - bottom) - 1);
        } else {
            if(this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 2 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 2) {
                passable = true;
            }

            if(this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17 && this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 17 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 1) {
                passable = true;
            }

            if(this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 6 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 6) {
                passable = true;
            }

            if(this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 0 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 0 && (this.posY + (this.height - bottom)) % GameData.tileH < 10) {
                passable = true;
            }

            if(this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 1) {
                if(this.posY + (this.height - bottom) - this.speed - (this.posY + (this.height - bottom)) / GameData.tileH * GameData.tileH < 10 && (this.posY + (this.height - bottom)) % GameData.tileH < 10) {
                    passable = true;
                }

                if(this.posY + (this.height - bottom) - this.speed - (this.posY + (this.height - bottom)) / GameData.tileH * GameData.tileH > 17 && (this.posY + (this.height - bottom)) % GameData.tileH > 17) {
                    passable = true;
                }
            }

            if(this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17 && this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 17 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 0 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 0 && (this.posY + (this.height - bottom)) % GameData.tileH < 17) {
                passable = true;
            }

            if(this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18 && (this.posY + (this.height - bottom)) % GameData.tileH < 10) {
                passable = true;
            }

            if(this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17 && this.tileIds[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 17) {
                if(this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] != 2 && this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] != 2) {
                    if((this.posY + (this.height - bottom)) % GameData.tileH < 17) {
                        passable = true;
                    }
                } else if((this.posY + (this.height - bottom)) % GameData.tileH < 12) {
                    passable = true;
                }
            }

            if(this.blockMap[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] != 32 && this.blockMap[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] != 32) {
                if(passable == false) {
                    // Snap by the row the bottom probe held before the step: code 17 puts it at
                    // offset 16, or 11 when either current cell has flag 2; code 18 at offset 9.
                    if((this.tileIds[(this.posY + (this.height - bottom) - this.speed) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17 && this.tileIds[(this.posY + (this.height - bottom) - this.speed) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 17)) {
                        if(this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + side) / GameData.tileW] == 2 || this.tileFlags[(this.posY + (this.height - bottom)) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 2) {
                            this.setPosition(this.posX, (this.posY + (this.height - bottom) - this.speed) / GameData.tileH * GameData.tileH + 12 - (this.height - bottom) - 1);
                        } else {
                            this.setPosition(this.posX, (this.posY + (this.height - bottom) - this.speed) / GameData.tileH * GameData.tileH + 17 - (this.height - bottom) - 1);
                        }
                    }

                    if(this.tileIds[(this.posY + (this.height - bottom) - this.speed) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileIds[(this.posY + (this.height - bottom) - this.speed) / GameData.tileH][(this.posX + this.width - side) / GameData.tileW] == 18) {
                        this.setPosition(this.posX, (this.posY + (this.height - bottom) - this.speed) / GameData.tileH * GameData.tileH + 10 - (this.height - bottom) - 1);
                    }
                }
            } else {
                // A blockMap wall leaves the bottom probe on the last pixel above the wall's row.
                this.setPosition(this.posX, (this.posY + (this.height - bottom)) / GameData.tileH * GameData.tileH - (this.height - bottom) - 1);
                passable = false;
            }
        }

        // Blocked: face up, then try left and right in random order; the later passing check wins.
        if(passable == false) {
            if(this.random.nextInt() > 0) {
                this.facing = 1;
                if(this.canMoveLeft()) {
                    this.facing = 3;
                }

                if(this.canMoveRight()) {
                    this.facing = 4;
                }
            } else {
                this.facing = 1;
                if(this.canMoveRight()) {
                    this.facing = 4;
                }

                if(this.canMoveLeft()) {
                    this.facing = 3;
                }
            }
        }

    }

    /**
     * Left counterpart: moveBy sets facing 3, the two-row tests of canMoveLeft decide, and a
     * refused step pushes the leading probe 1 px into the column to its right.
     */
    public final void moveLeft() {
        boolean passable = false;
        int top = 0;
        int bottom = 0;
        int side = 0;
        if(this.kind == 1) {
            side = 10;
            top = 37;
        } else if(this.kind == 2) {
            side = 23;
            top = 38;
        } else if(this.kind == 3) {
            side = 15;
            top = 40;
            bottom = 6;
        } else if(this.kind == 4) {
            side = 17;
            top = 41;
        } else if(this.kind == 5) {
            side = 11;
            top = 46;
        }

        this.moveBy(-this.speed, 0);
        // Off the left edge the probe is clamped to x 1, and the turn at the end runs.
        if(this.posX + side < 0) {
            this.setPosition(-side + 1, this.posY);
        } else {
            boolean topOk = false;
            boolean bottomOk = false;
            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 17 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17) {
                if(this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW]) {
                    topOk = true;
                } else if((this.posY + top) % GameData.tileH < 17) {
                    topOk = true;
                }
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 18 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18) {
                if(this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW]) {
                    topOk = true;
                } else if((this.posY + top) % GameData.tileH < 10) {
                    topOk = true;
                }
            }

            if((this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 1 || this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 6) && (this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1 || this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 6)) {
                if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW]) {
                    topOk = true;
                } else if((this.posY + top) % GameData.tileH > 17) {
                    topOk = true;
                }
            }

            if(this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 2 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 2) {
                if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW]) {
                    topOk = true;
                } else if((this.posY + top) % GameData.tileH > 10) {
                    topOk = true;
                }
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 2 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 17 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] <= 1 && this.posY + this.height - bottom >= (this.posY + top) / GameData.tileH * GameData.tileH + 12) {
                topOk = false;
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1) {
                if(this.posY + top < (this.posY + top) / GameData.tileH * GameData.tileH + 10 && this.posY + this.height - bottom >= (this.posY + top) / GameData.tileH * GameData.tileH + 10) {
                    topOk = false;
                }

                if(this.posY + top > (this.posY + top) / GameData.tileH * GameData.tileH + 17 && this.posY + this.height - bottom <= (this.posY + top) / GameData.tileH * GameData.tileH + 17) {
                    topOk = false;
                }

                if(this.posY + top >= (this.posY + top) / GameData.tileH * GameData.tileH + 10 && this.posY + top <= (this.posY + top) / GameData.tileH * GameData.tileH + 17) {
                    topOk = false;
                }
            }

            if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 17 && this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17) {
                if(this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW]) {
                    bottomOk = true;
                } else if((this.posY + this.height - bottom) % GameData.tileH < 17) {
                    bottomOk = true;
                }
            }

            if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 18 && this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18) {
                if(this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW]) {
                    bottomOk = true;
                } else if((this.posY + this.height - bottom) % GameData.tileH < 10) {
                    bottomOk = true;
                }
            }

            if((this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 1 || this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 6) && (this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1 || this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 6)) {
                if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW]) {
                    bottomOk = true;
                } else if((this.posY + this.height - bottom) % GameData.tileH > 17) {
                    bottomOk = true;
                }
            }

            if(this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 2 && this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 2) {
                if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW]) {
                    bottomOk = true;
                } else if((this.posY + this.height - bottom) % GameData.tileH > 10) {
                    bottomOk = true;
                }
            }

            if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 17 && this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 2 && this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] == 17 && this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side - -this.speed) / GameData.tileW] <= 1 && this.posY + top >= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 12) {
                bottomOk = false;
            }

            if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 18 && this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 1) {
                if(this.posY + this.height - bottom < (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 10 && this.posY + top >= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 10) {
                    bottomOk = false;
                }

                if(this.posY + this.height - bottom > (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 17 && this.posY + top <= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 17) {
                    bottomOk = false;
                }

                if(this.posY + this.height - bottom >= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 10 && this.posY + this.height - bottom <= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 17) {
                    bottomOk = false;
                }
            }

            if(topOk && bottomOk) {
                passable = true;
            }

            if(this.blockMap[(this.posY + top) / GameData.tileH][(this.posX + side) / GameData.tileW] == 32 || this.blockMap[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + side) / GameData.tileW] == 32) {
                passable = false;
            }

            if(passable == false) {
                // Snap: probe x becomes (its column + 1) × tileW + 1.
                this.setPosition(((this.posX + side) / GameData.tileW + 1) * GameData.tileW - side + 1, this.posY);
            }
        }

        // Blocked: face right, then try up and down in random order; the later passing check wins.
        if(passable == false) {
            if(this.random.nextInt() > 0) {
                this.facing = 4;
                if(this.canMoveDown()) {
                    this.facing = 2;
                }

                if(this.canMoveUp()) {
                    this.facing = 1;
                }
            } else {
                this.facing = 4;
                if(this.canMoveUp()) {
                    this.facing = 1;
                }

                if(this.canMoveDown()) {
                    this.facing = 2;
                }
            }
        }

    }

    /**
     * Right counterpart: the right edge probe is tested against the column it held before the step
     * and, on refusal, set to the last pixel of the column before the blocking one.
     */
    public final void moveRight() {
        boolean passable = false;
        int top = 0;
        int bottom = 0;
        int side = 0;
        if(this.kind == 1) {
            side = 10;
            top = 37;
        } else if(this.kind == 2) {
            side = 23;
            top = 38;
        } else if(this.kind == 3) {
            side = 15;
            top = 40;
            bottom = 6;
        } else if(this.kind == 4) {
            side = 17;
            top = 41;
        } else if(this.kind == 5) {
            side = 11;
            top = 46;
        }

        this.moveBy(this.speed, 0);
        // Past the last column, the probe lands on the last pixel before that column.
        if((this.posX + this.width - side) / GameData.tileW >= this.tileLayout[0].length) {
            this.setPosition((this.posX + this.width - side) / GameData.tileW * GameData.tileW - (this.width - side) - 1, this.posY);
        } else {
            boolean topOk = false;
            boolean bottomOk = false;
            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 17 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 17) {
                if(this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW]) {
                    topOk = true;
                } else if((this.posY + top) % GameData.tileH < 17) {
                    topOk = true;
                }
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 18 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 18) {
                if(this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW]) {
                    topOk = true;
                } else if((this.posY + top) % GameData.tileH < 10) {
                    topOk = true;
                }
            }

            if((this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 1 || this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 6) && (this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 1 || this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 6)) {
                if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW]) {
                    topOk = true;
                } else if((this.posY + top) % GameData.tileH > 17) {
                    topOk = true;
                }
            }

            if(this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 2 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 2) {
                if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW]) {
                    topOk = true;
                } else if((this.posY + top) % GameData.tileH > 10) {
                    topOk = true;
                }
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 17 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 2 && this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 17 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] <= 1 && this.posY + this.height - bottom >= (this.posY + top) / GameData.tileH * GameData.tileH + 12) {
                topOk = false;
            }

            if(this.tileIds[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 18 && this.tileFlags[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 1) {
                if(this.posY + top < (this.posY + top) / GameData.tileH * GameData.tileH + 10 && this.posY + this.height - bottom >= (this.posY + top) / GameData.tileH * GameData.tileH + 10) {
                    topOk = false;
                }

                if(this.posY + top > (this.posY + top) / GameData.tileH * GameData.tileH + 17 && this.posY + this.height - bottom <= (this.posY + top) / GameData.tileH * GameData.tileH + 17) {
                    topOk = false;
                }

                if(this.posY + top >= (this.posY + top) / GameData.tileH * GameData.tileH + 10 && this.posY + top <= (this.posY + top) / GameData.tileH * GameData.tileH + 17) {
                    topOk = false;
                }
            }

            if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 17 && this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 17) {
                if(this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW]) {
                    bottomOk = true;
                } else if((this.posY + this.height - bottom) % GameData.tileH < 17) {
                    bottomOk = true;
                }
            }

            if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 18 && this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 18) {
                if(this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW]) {
                    bottomOk = true;
                } else if((this.posY + this.height - bottom) % GameData.tileH < 10) {
                    bottomOk = true;
                }
            }

            if((this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 1 || this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 6) && (this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 1 || this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 6)) {
                if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW]) {
                    bottomOk = true;
                } else if((this.posY + this.height - bottom) % GameData.tileH > 17) {
                    bottomOk = true;
                }
            }

            if(this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 2 && this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 2) {
                if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW]) {
                    bottomOk = true;
                } else if((this.posY + this.height - bottom) % GameData.tileH > 10) {
                    bottomOk = true;
                }
            }

            if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 17 && this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 2 && this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] == 17 && this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side) - this.speed) / GameData.tileW] <= 1 && this.posY + top >= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 12) {
                bottomOk = false;
            }

            if(this.tileIds[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 18 && this.tileFlags[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 1) {
                if(this.posY + this.height - bottom < (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 10 && this.posY + top >= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 10) {
                    bottomOk = false;
                }

                if(this.posY + this.height - bottom > (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 17 && this.posY + top <= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 17) {
                    bottomOk = false;
                }

                if(this.posY + this.height - bottom >= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 10 && this.posY + this.height - bottom <= (this.posY + this.height - bottom) / GameData.tileH * GameData.tileH + 17) {
                    bottomOk = false;
                }
            }

            if(topOk && bottomOk) {
                passable = true;
            }

            if(this.blockMap[(this.posY + top) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 32 || this.blockMap[(this.posY + this.height - bottom) / GameData.tileH][(this.posX + (this.width - side)) / GameData.tileW] == 32) {
                passable = false;
            }

            if(passable == false) {
                // Snap: probe x becomes its column × tileW - 1.
                this.setPosition((this.posX + (this.width - side)) / GameData.tileW * GameData.tileW - this.width + side - 1, this.posY);
            }
        }

        // Blocked: face left, then try up and down in random order; the later passing check wins.
        if(passable == false) {
            if(this.random.nextInt() > 0) {
                this.facing = 3;
                if(this.canMoveDown()) {
                    this.facing = 2;
                }

                if(this.canMoveUp()) {
                    this.facing = 1;
                }
            } else {
                this.facing = 3;
                if(this.canMoveUp()) {
                    this.facing = 1;
                }

                if(this.canMoveDown()) {
                    this.facing = 2;
                }
            }
        }

    }

    // Player movement: uses fixed body insets and scrolls the camera when the map is larger than the screen.
    public final void playerMoveUp() {
        boolean passable = false;
        this.moveBy(0, -this.speed);
        // Off the top, posY -32 puts the probe at y 1 and the method returns without scrolling.
        if(this.posY + 33 < 0) {
            this.setPosition(this.posX, -32);
            return;
        }

        // The probe is 33 px below posY and 4 px in from each side. The rules match canMoveUp,
        // except the last accepts flag 6 as well as 1 past offset 17.
        if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 18 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 2 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 18 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 2) {
            passable = true;
        }

        if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 17 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 17 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 1 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 1) {
            passable = true;
        }

        if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 18 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 6 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 18 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 6) {
            passable = true;
        }

        if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 18 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 18 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 0 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 0 && (this.posY + 33) % GameData.tileH < 10) {
            passable = true;
        }

        if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 18 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 18 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 1 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 1) {
            if(this.posY + 33 - -this.speed - (this.posY + 33) / GameData.tileH * GameData.tileH < 10 && (this.posY + 33) % GameData.tileH < 10) {
                passable = true;
            }

            if(this.posY + 33 - -this.speed - (this.posY + 33) / GameData.tileH * GameData.tileH > 17 && (this.posY + 33) % GameData.tileH > 17) {
                passable = true;
            }
        }

        if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 17 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 17 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 0 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 0 && (this.posY + 33) % GameData.tileH < 17) {
            passable = true;
        }

        if(this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 2 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 2 && (this.posY + 33) % GameData.tileH > 10) {
            passable = true;
        }

        if((this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 1 || this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 6) && (this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 1 || this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 6) && (this.posY + 33) % GameData.tileH > 17) {
            passable = true;
        }

        if(this.blockMap[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 32 || this.blockMap[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 32) {
            passable = false;
        }

        // Scrolling applies only to maps taller than 161 px. Once the sprite is less than 80 px
        // below the view top, scrollY drops by speed, and a step that takes it below 0 is undone:
        // with speed 6, scrollY 4 goes to -2 and back to 4.
        if(passable) {
            if(this.tileLayout.length * GameData.tileH > 161) {
                if(this.posY - GameLevel.scrollY < 80) {
                    GameLevel.scrollY -= this.speed;
                }

                if(GameLevel.scrollY < 0) {
                    GameLevel.scrollY += this.speed;
                    return;
                }
            }
        } else {
            // Refused at the 4 px insets: the same tests retry with the probe 10 px in from each
            // side.
            if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 18 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 2 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 18 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 2) {
                passable = true;
            }

            if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 17 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 17 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 1 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 1) {
                passable = true;
            }

            if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 18 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 6 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 18 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 6) {
                passable = true;
            }

            if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 18 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 18 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 0 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 0 && (this.posY + 33) % GameData.tileH < 10) {
                passable = true;
            }

            if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 18 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 18 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 1 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 1) {
                if(this.posY + 33 - -this.speed - (this.posY + 33) / GameData.tileH * GameData.tileH < 10 && (this.posY + 33) % GameData.tileH < 10) {
                    passable = true;
                }

                if(this.posY + 33 - -this.speed - (this.posY + 33) / GameData.tileH * GameData.tileH > 17 && (this.posY + 33) % GameData.tileH > 17) {
                    passable = true;
                }
            }

            if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 17 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 17 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 0 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 0 && (this.posY + 33) % GameData.tileH < 17) {
                passable = true;
            }

            if(this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 2 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 2 && (this.posY + 33) % GameData.tileH > 10) {
                passable = true;
            }

            if((this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 1 || this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 6) && (this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 1 || this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 6) && (this.posY + 33) % GameData.tileH > 17) {
                passable = true;
            }

            if(this.blockMap[(this.posY + 33) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 32 || this.blockMap[(this.posY + 33) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 32) {
                // A wall at the narrower probe puts the probe 1 px into the next row down.
                this.setPosition(this.posX, ((this.posY + 33) / GameData.tileH + 1) * GameData.tileH - 33 + 1);
                return;
            }

            if(passable) {
                // If the narrower probe passes, posX snaps to the left edge of the tile column
                // holding posX + 10 and the vertical step stands.
                this.setPosition((this.posX + 10) / GameData.tileW * GameData.tileW, this.posY);
                return;
            }

            // Otherwise snap vertically as moveUp does: offset 18 for flags 1 or 6, offset 11 for
            // flag 2.
            if((this.tileFlags[(this.posY + 33 - -this.speed) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 1 || this.tileFlags[(this.posY + 33 - -this.speed) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 6) && (this.tileFlags[(this.posY + 33 - -this.speed) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 1 || this.tileFlags[(this.posY + 33 - -this.speed) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 6)) {
                this.setPosition(this.posX, (this.posY + 33 - -this.speed) / GameData.tileH * GameData.tileH + 17 - 33 + 1);
            }

            if(this.tileFlags[(this.posY + 33 - -this.speed) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 2 && this.tileFlags[(this.posY + 33 - -this.speed) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 2) {
                this.setPosition(this.posX, (this.posY + 33 - -this.speed) / GameData.tileH * GameData.tileH + 10 - 33 + 1);
            }
        }
    }

    public final void playerMoveDown() {
        boolean passable = false;
        this.moveBy(0, this.speed);
        // Below the map, the bottom is placed on the last pixel above the out-of-range row and the
        // method returns.
        if((this.posY + this.height) / GameData.tileH >= this.tileLayout.length) {
            this.setPosition(this.posX, (this.posY + this.height) / GameData.tileH * GameData.tileH - this.height - 1);
            return;
        }

        // Same tests as canMoveDown at posY + height, 4 px in from each side.
        if(this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 18 && this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 18 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 2 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 2) {
            passable = true;
        }

        if(this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 17 && this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 17 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 1 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 1) {
            passable = true;
        }

        if(this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 18 && this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 18 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 6 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 6) {
            passable = true;
        }

        if(this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 18 && this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 18 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 0 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 0 && (this.posY + this.height) % GameData.tileH < 10) {
            passable = true;
        }

        if(this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 18 && this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 18 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 1 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 1) {
            if(this.posY + this.height - this.speed - (this.posY + this.height) / GameData.tileH * GameData.tileH < 10 && (this.posY + this.height) % GameData.tileH < 10) {
                passable = true;
            }

            if(this.posY + this.height - this.speed - (this.posY + this.height) / GameData.tileH * GameData.tileH > 17 && (this.posY + this.height) % GameData.tileH > 17) {
                passable = true;
            }
        }

        if(this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 17 && this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 17 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 0 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 0 && (this.posY + this.height) % GameData.tileH < 17) {
            passable = true;
        }

        if(this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 18 && this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 18 && (this.posY + this.height) % GameData.tileH < 10) {
            passable = true;
        }

        if(this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 17 && this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 17) {
            if(this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + 4) / GameData.tileW] != 2 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] != 2) {
                if((this.posY + this.height) % GameData.tileH < 17) {
                    passable = true;
                }
            } else if((this.posY + this.height) % GameData.tileH < 12) {
                passable = true;
            }
        }

        if(this.blockMap[(this.posY + this.height) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 32 || this.blockMap[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 32) {
            passable = false;
        }

        // Scrolls down once the sprite is more than 80 px below the view top. The limit is rows ×
        // tileH - 159, from -205 + 44 + 2, and a step past it is undone; a 400 px tall map allows
        // scrollY up to 241.
        if(passable) {
            if(this.tileLayout.length * GameData.tileH > 161) {
                if(this.posY - GameLevel.scrollY > 80) {
                    GameLevel.scrollY += this.speed;
                }

                if(GameLevel.scrollY > this.tileLayout.length * GameData.tileH - 205 + 44 + 2) {
                    GameLevel.scrollY -= this.speed;
                    return;
                }
            }
        } else {
            // Narrower retry 10 px in from each side, as in playerMoveUp.
            if(this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 18 && this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 18 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 2 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 2) {
                passable = true;
            }

            if(this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 17 && this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 17 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 1 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 1) {
                passable = true;
            }

            if(this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 18 && this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 18 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 6 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 6) {
                passable = true;
            }

            if(this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 18 && this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 18 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 0 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 0 && (this.posY + this.height) % GameData.tileH < 10) {
                passable = true;
            }

            if(this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 18 && this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 18 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 1 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 1) {
                if(this.posY + this.height - this.speed - (this.posY + this.height) / GameData.tileH * GameData.tileH < 10 && (this.posY + this.height) % GameData.tileH < 10) {
                    passable = true;
                }

                if(this.posY + this.height - this.speed - (this.posY + this.height) / GameData.tileH * GameData.tileH > 17 && (this.posY + this.height) % GameData.tileH > 17) {
                    passable = true;
                }
            }

            if(this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 17 && this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 17 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 0 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 0 && (this.posY + this.height) % GameData.tileH < 17) {
                passable = true;
            }

            if(this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 18 && this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 18 && (this.posY + this.height) % GameData.tileH < 10) {
                passable = true;
            }

            if(this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 17 && this.tileIds[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 17) {
                if(this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + 10) / GameData.tileW] != 2 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] != 2) {
                    if((this.posY + this.height) % GameData.tileH < 17) {
                        passable = true;
                    }
                } else if((this.posY + this.height) % GameData.tileH < 12) {
                    passable = true;
                }
            }

            if(this.blockMap[(this.posY + this.height) / GameData.tileH][(this.posX + 10) / GameData.tileW] == 32 || this.blockMap[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] == 32) {
                // A wall at the narrow probe leaves the bottom on the last pixel above it.
                this.setPosition(this.posX, (this.posY + this.height) / GameData.tileH * GameData.tileH - this.height - 1);
                return;
            }

            // A passing narrow probe aligns posX to the tile column holding posX + 10 and keeps
            // the step.
            if(passable) {
                this.setPosition((this.posX + 10) / GameData.tileW * GameData.tileW, this.posY);
                return;
            }

            // Snap by the row the bottom held before the step: code 17 to offset 16, or 11 when a
            // current cell at the narrow columns has flag 2; code 18 to offset 9.
            if(this.tileIds[(this.posY + this.height - this.speed) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 17 && this.tileIds[(this.posY + this.height - this.speed) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 17) {
                if(this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + 10) / GameData.tileW] != 2 && this.tileFlags[(this.posY + this.height) / GameData.tileH][(this.posX + this.width - 10) / GameData.tileW] != 2) {
                    this.setPosition(this.posX, (this.posY + this.height - this.speed) / GameData.tileH * GameData.tileH + 17 - this.height - 1);
                } else {
                    this.setPosition(this.posX, (this.posY + this.height - this.speed) / GameData.tileH * GameData.tileH + 12 - this.height - 1);
                }
            }

            if(this.tileIds[(this.posY + this.height - this.speed) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 18 && this.tileIds[(this.posY + this.height - this.speed) / GameData.tileH][(this.posX + this.width - 4) / GameData.tileW] == 18) {
                this.setPosition(this.posX, (this.posY + this.height - this.speed) / GameData.tileH * GameData.tileH + 10 - this.height - 1);
            }
        }
    }

    public final void playerMoveLeft() {
        boolean passable = false;
        this.moveBy(-this.speed, 0);
        // Off the left edge, posX -3 puts the probe at x 1 and the method returns.
        if(this.posX + 4 < 0) {
            this.setPosition(-3, this.posY);
            return;
        }

        boolean topOk = false;
        boolean bottomOk = false;
        // Two-row test as in canMoveLeft, on rows posY + 33 and posY + height - 2 at the column 4
        // px in from the left.
        if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == 17 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 17) {
            if(this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW]) {
                topOk = true;
            } else if((this.posY + 33) % GameData.tileH < 17) {
                topOk = true;
            }
        }

        if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == 18 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 18) {
            if(this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW]) {
                topOk = true;
            } else if((this.posY + 33) % GameData.tileH < 10) {
                topOk = true;
            }
        }

        if((this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == 1 || this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == 6) && (this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 1 || this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 6)) {
            if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW]) {
                topOk = true;
            } else if((this.posY + 33) % GameData.tileH > 17) {
                topOk = true;
            }
        }

        if(this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == 2 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 2) {
            if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW]) {
                topOk = true;
            } else if((this.posY + 33) % GameData.tileH > 10) {
                topOk = true;
            }
        }

        if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 17 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 2 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == 17 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] <= 1 && this.posY + (this.height - 2) >= (this.posY + 33) / GameData.tileH * GameData.tileH + 12) {
            topOk = false;
        }

        if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 18 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 1) {
            if(this.posY + 33 < (this.posY + 33) / GameData.tileH * GameData.tileH + 10 && this.posY + (this.height - 2) >= (this.posY + 33) / GameData.tileH * GameData.tileH + 10) {
                topOk = false;
            }

            if(this.posY + 33 > (this.posY + 33) / GameData.tileH * GameData.tileH + 17 && this.posY + (this.height - 2) <= (this.posY + 33) / GameData.tileH * GameData.tileH + 17) {
                topOk = false;
            }

            if(this.posY + 33 >= (this.posY + 33) / GameData.tileH * GameData.tileH + 10 && this.posY + 33 <= (this.posY + 33) / GameData.tileH * GameData.tileH + 17) {
                topOk = false;
            }
        }

        if(this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == 17 && this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 17) {
            if(this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4) / GameData.tileW]) {
                bottomOk = true;
            } else if((this.posY + (this.height - 2)) % GameData.tileH < 17) {
                bottomOk = true;
            }
        }

        if(this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == 18 && this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 18) {
            if(this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4) / GameData.tileW]) {
                bottomOk = true;
            } else if((this.posY + (this.height - 2)) % GameData.tileH < 10) {
                bottomOk = true;
            }
        }

        if((this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == 1 || this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == 6) && (this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 1 || this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 6)) {
            if(this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4) / GameData.tileW]) {
                bottomOk = true;
            } else if((this.posY + (this.height - 2)) % GameData.tileH > 17) {
                bottomOk = true;
            }
        }

        if(this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == 2 && this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 2) {
            if(this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4) / GameData.tileW]) {
                bottomOk = true;
            } else if((this.posY + (this.height - 2)) % GameData.tileH > 10) {
                bottomOk = true;
            }
        }

        if(this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 17 && this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 2 && this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] == 17 && this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4 - -this.speed) / GameData.tileW] <= 1 && this.posY + 33 >= (this.posY + (this.height - 2)) / GameData.tileH * GameData.tileH + 12) {
            bottomOk = false;
        }

        if(this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 18 && this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 1) {
            if(this.posY + (this.height - 2) < (this.posY + (this.height - 2)) / GameData.tileH * GameData.tileH + 10 && this.posY + 33 >= (this.posY + (this.height - 2)) / GameData.tileH * GameData.tileH + 10) {
                bottomOk = false;
            }

            if(this.posY + (this.height - 2) > (this.posY + (this.height - 2)) / GameData.tileH * GameData.tileH + 17 && this.posY + 33 <= (this.posY + (this.height - 2)) / GameData.tileH * GameData.tileH + 17) {
                bottomOk = false;
            }

            if(this.posY + (this.height - 2) >= (this.posY + (this.height - 2)) / GameData.tileH * GameData.tileH + 10 && this.posY + (this.height - 2) <= (this.posY + (this.height - 2)) / GameData.tileH * GameData.tileH + 17) {
                bottomOk = false;
            }
        }

        if(topOk && bottomOk) {
            passable = true;
        }

        if(this.blockMap[(this.posY + 33) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 32 || this.blockMap[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + 4) / GameData.tileW] == 32) {
            passable = false;
        }

        // Horizontal scroll applies to maps wider than 176 px: under 88 px from the view's left
        // edge, scrollX drops by speed, and a step below 0 is undone.
        if(passable) {
            if(this.tileLayout[0].length * GameData.tileW > 176) {
                if(this.posX - GameLevel.scrollX < 88) {
                    GameLevel.scrollX -= this.speed;
                }

                if(GameLevel.scrollX < 0) {
                    GameLevel.scrollX += this.speed;
                    return;
                }
            }
        } else {
            // Refused: posX becomes (column + 1) × tileW - 3, putting the probe 1 px into the next
            // column right. facing is not changed.
            this.setPosition(((this.posX + 4) / GameData.tileW + 1) * GameData.tileW - 4 + 1, this.posY);
        }
    }

    public final void playerMoveRight() {
        boolean passable = false;
        this.moveBy(this.speed, 0);
        // Past the last column, the probe goes to the last pixel of the column before it and the
        // method returns.
        if((this.posX + this.width - 4) / GameData.tileW >= this.tileLayout[0].length) {
            this.setPosition((this.posX + this.width - 4) / GameData.tileW * GameData.tileW - (this.width - 4) - 1, this.posY);
            return;
        }

        boolean topOk = false;
        boolean bottomOk = false;
        // The tests compare the right probe's column before and after the step, on the same two
        // rows as playerMoveLeft.
        if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == 17 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 17) {
            if(this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW]) {
                topOk = true;
            } else if((this.posY + 33) % GameData.tileH < 17) {
                topOk = true;
            }
        }

        if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == 18 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 18) {
            if(this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW]) {
                topOk = true;
            } else if((this.posY + 33) % GameData.tileH < 10) {
                topOk = true;
            }
        }

        if((this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == 1 || this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == 6) && (this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 1 || this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 6)) {
            if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW]) {
                topOk = true;
            } else if((this.posY + 33) % GameData.tileH > 17) {
                topOk = true;
            }
        }

        if(this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == 2 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 2) {
            if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW]) {
                topOk = true;
            } else if((this.posY + 33) % GameData.tileH > 10) {
                topOk = true;
            }
        }

        if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 17 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 2 && this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == 17 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] <= 1 && this.posY + (this.height - 2) >= (this.posY + 33) / GameData.tileH * GameData.tileH + 12) {
            topOk = false;
        }

        if(this.tileIds[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 18 && this.tileFlags[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 1) {
            if(this.posY + 33 < (this.posY + 33) / GameData.tileH * GameData.tileH + 10 && this.posY + (this.height - 2) >= (this.posY + 33) / GameData.tileH * GameData.tileH + 10) {
                topOk = false;
            }

            if(this.posY + 33 > (this.posY + 33) / GameData.tileH * GameData.tileH + 17 && this.posY + (this.height - 2) <= (this.posY + 33) / GameData.tileH * GameData.tileH + 17) {
                topOk = false;
            }

            if(this.posY + 33 >= (this.posY + 33) / GameData.tileH * GameData.tileH + 10 && this.posY + 33 <= (this.posY + 33) / GameData.tileH * GameData.tileH + 17) {
                topOk = false;
            }
        }

        if(this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == 17 && this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 17) {
            if(this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW]) {
                bottomOk = true;
            } else if((this.posY + (this.height - 2)) % GameData.tileH < 17) {
                bottomOk = true;
            }
        }

        if(this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == 18 && this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 18) {
            if(this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW]) {
                bottomOk = true;
            } else if((this.posY + (this.height - 2)) % GameData.tileH < 10) {
                bottomOk = true;
            }
        }

        if((this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == 1 || this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == 6) && (this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 1 || this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 6)) {
            if(this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW]) {
                bottomOk = true;
            } else if((this.posY + (this.height - 2)) % GameData.tileH > 17) {
                bottomOk = true;
            }
        }

        if(this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == 2 && this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 2) {
            if(this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW]) {
                bottomOk = true;
            } else if((this.posY + (this.height - 2)) % GameData.tileH > 10) {
                bottomOk = true;
            }
        }

        if(this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 17 && this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 2 && this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] == 17 && this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4) - this.speed) / GameData.tileW] <= 1 && this.posY + 33 >= (this.posY + (this.height - 2)) / GameData.tileH * GameData.tileH + 12) {
            bottomOk = false;
        }

        if(this.tileIds[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 18 && this.tileFlags[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 1) {
            if(this.posY + (this.height - 2) < (this.posY + (this.height - 2)) / GameData.tileH * GameData.tileH + 10 && this.posY + 33 >= (this.posY + (this.height - 2)) / GameData.tileH * GameData.tileH + 10) {
                bottomOk = false;
            }

            if(this.posY + (this.height - 2) > (this.posY + (this.height - 2)) / GameData.tileH * GameData.tileH + 17 && this.posY + 33 <= (this.posY + (this.height - 2)) / GameData.tileH * GameData.tileH + 17) {
                bottomOk = false;
            }

            if(this.posY + (this.height - 2) >= (this.posY + (this.height - 2)) / GameData.tileH * GameData.tileH + 10 && this.posY + (this.height - 2) <= (this.posY + (this.height - 2)) / GameData.tileH * GameData.tileH + 17) {
                bottomOk = false;
            }
        }

        if(topOk && bottomOk) {
            passable = true;
        }

        if(this.blockMap[(this.posY + 33) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 32 || this.blockMap[(this.posY + (this.height - 2)) / GameData.tileH][(this.posX + (this.width - 4)) / GameData.tileW] == 32) {
            passable = false;
        }

        // Scrolls right past 88 px from the view's left edge, up to columns × tileW - 176; a 400
        // px wide map caps scrollX at 224.
        if(passable) {
            if(this.tileLayout[0].length * GameData.tileW > 176) {
                if(this.posX - GameLevel.scrollX > 88) {
                    GameLevel.scrollX += this.speed;
                }

                if(GameLevel.scrollX > this.tileLayout[0].length * GameData.tileW - 176) {
                    GameLevel.scrollX -= this.speed;
                    return;
                }
            }
        } else {
            // Refused: the probe lands on the last pixel of the column before the blocking one.
            this.setPosition((this.posX + (this.width - 4)) / GameData.tileW * GameData.tileW - this.width + 4 - 1, this.posY);
        }
    }

    /**
     * Picks one of four directions at random and turns to it only if that move is open; a blocked
     * pick leaves facing as it was. Kind 9 never turns here.
     */
    public final void pickRandomDirection() {
        if(this.kind == 9) {
            return;
        }

        // The unsigned shift clears the sign bit, so % 4 + 1 always gives 1 to 4.
        int direction = (this.random.nextInt() >>> 1) % 4 + 1;
        switch(direction) {
            case 1:
                if(this.canMoveUp()) {
                    this.facing = (byte) direction;
                    return;
                }
                break;
            case 2:
                if(this.canMoveDown()) {
                    this.facing = (byte) direction;
                    return;
                }
                break;
            case 3:
                if(this.canMoveLeft()) {
                    this.facing = (byte) direction;
                    return;
                }
                break;
            case 4:
                if(this.canMoveRight()) {
                    this.facing = (byte) direction;
                }
                break;
        }
    }

    /**
     * Enemy walking: returns when speed is 0 or an attack or hit reaction runs, otherwise moves
     * one step in the facing direction on selected calls.
     */
    public final void updateMovement() {
        if(this.speed == 0) {
            return;
        }
        if(this.animStep != -1) {
            return;
        }
        if(this.actionStep != -1) {
            return;
        }

        // Kinds 1, 2 and 5 move every second call, kind 4 every third (counter 1, 2, 0), kind 3
        // every call and kind 9 never. Other kinds let the byte run, so they move only when it
        // wraps through 0, once in 256 calls.
        ++this.tickCounter;
        if(this.kind == 1) {
            this.tickCounter %= 2;
        } else if(this.kind == 2) {
            this.tickCounter %= 2;
        } else if(this.kind == 3) {
            this.tickCounter = 0;
        } else if(this.kind == 4) {
            this.tickCounter %= 3;
        } else if(this.kind == 5) {
            this.tickCounter %= 2;
        } else if(this.kind == 9) {
            return;
        }

        if(this.tickCounter != 0) {
            return;
        }

        // facing picks the move; each enemy move re-aims itself when blocked, so the next call may
        // go another way.
        switch(this.facing) {
            case 1:
                this.moveUp();
                return;
            case 2:
                this.moveDown();
                return;
            case 3:
                this.moveLeft();
                return;
            case 4:
                this.moveRight();
                break;
        }
    }

    /**
     * Kind 0 copies its numbers from GameData; enemy kinds 1 to 5 get fixed values that rise with
     * kind, such as attack 30, 60, 100, 150 and 200. Kinds without a case keep every field at its
     * default, and their speed of 0 makes updateMovement return at once.
     */
    private void initStats() {
        switch(this.kind) {
            case 0:
                this.speed = 6;
                this.attack = GameData.attack;
                this.maxBagua = GameData.maxBagua;
                this.effectDuration = GameData.effectDuration;
                this.level = GameData.heroLevel;
                // One Bullet slot per maxBagua; a negative maxBagua throws here.
                this.children = new Bullet[this.maxBagua];
                return;
            case 1:
                this.speed = 6;
                this.sightRange = 100;
                this.attack = 30;
                this.restDelay = 10;
                this.health = 50;
                return;
            case 2:
                this.speed = 6;
                this.sightRange = 100;
                this.attack = 60;
                this.restDelay = 10;
                this.health = 100;
                return;
            case 3:
                this.speed = 5;
                this.sightRange = 100;
                this.attack = 100;
                this.restDelay = 10;
                this.health = 150;
                return;
            case 4:
                this.speed = 6;
                this.sightRange = 100;
                this.attack = 150;
                this.restDelay = 10;
                this.health = 200;
                return;
            case 5:
                this.speed = 6;
                this.sightRange = 100;
                this.attack = 200;
                this.restDelay = 10;
                this.health = 300;
                return;
            // Kind 9 never moves, and its stats scale with the level index. Level 2 gives
            // attack 70, defense 70 and health 300.
            case 9:
                this.speed = 0;
                this.sightRange = 125;
                this.attack = (GameData.level + 5) * 10;
                this.defense = (GameData.level + 5) * 10;
                this.restDelay = 20;
                this.health = (short) ((GameData.level + 1) * 100);
                break;
        }
    }
}
