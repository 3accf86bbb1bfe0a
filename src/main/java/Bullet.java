/**
 * A bagua the player places (one of Sprite.children). It takes the owner's position, room and
 * tile grids when made. GameLevel snaps it to a tile, counts its frames and age, and removes it
 * once age reaches the owner's effectDuration; while it touches an enemy or a trigger it bursts
 * and hurts them.
 */
public final class Bullet {
    public int x;
    public int y;
    public int velocityX;
    public int velocityY;
    public byte rank;
    /**
     * Animation cell, 0..7.
     */
    public int frame;
    /**
     * Ticks since it was placed.
     */
    public int age;
    /**
     * Set for the tick it touches an enemy or a trigger; the burst overlay is drawn then.
     */
    public boolean touching;
    /**
     * The owner's tileIds and tileFlags, indexed [row][column]. Tile id 17 over flag 2 is a low
     * ledge, where only the upper part of the bagua shows.
     */
    public byte[][] objectLayer;
    public byte[][] groundLayer;

    public Bullet(Sprite owner) {
        this.x = owner.posX;
        this.y = owner.posY;
        this.rank = owner.rank;
        this.objectLayer = owner.tileIds;
        this.groundLayer = owner.tileFlags;
    }
}
