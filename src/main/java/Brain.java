/**
 * The prop the player sets down with '0' (Sprite.brain). It acts in the room its owner stood in
 * when it was made; GameLevel snaps it to a tile, turns it a quarter each frame, marks the enemies
 * under its 25x25 box, and drops it once frameCount reaches the owner's effectDuration.
 */
public final class Brain {
    public int frameX;
    public int frameY;
    /**
     * The room (rank) it acts in.
     */
    public byte facing;
    /**
     * Frames since it was set down.
     */
    public int frameCount;

    public Brain(Sprite owner) {
        this.frameX = owner.posX;
        this.frameY = owner.posY;
        this.facing = owner.rank;
    }
}
