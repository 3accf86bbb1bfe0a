/**
 * A shot flying over the tile grid: the one the player throws (Sprite.world), or one an enemy
 * fires at the player. It starts from its owner's position, room, facing and grids. GameLevel
 * moves it along direction (1 up, 2 down, 3 left, 4 right), stops it on blocking tiles and enemies,
 * and draws it.
 */
public final class World {
    public int x;
    public int y;
    public byte rank;
    public byte direction;
    /**
     * 1 while it flies, 2 while it explodes.
     */
    public byte state;
    /**
     * Animation cell. An enemy shot also counts its steps here and expires at 12.
     */
    public byte frame;
    /**
     * Damage an enemy shot does to the player.
     */
    public int damage;
    /**
     * Hit box of an enemy shot, the size of the cell it is drawn from.
     */
    public int width;
    public int height;
    /**
     * The owner's blockMap and tileFlags, indexed [row][column]. The shot stops at block value 10
     * (walls) and at flags 5 and 7 to 9.
     */
    public byte[][] groundLayer;
    public byte[][] objectLayer;

    public World(Sprite owner) {
        this.x = owner.posX;
        this.y = owner.posY;
        this.rank = owner.rank;
        this.direction = owner.facing;
        this.state = 1;
        this.width = 18;
        this.height = 18;
        this.groundLayer = owner.blockMap;
        this.objectLayer = owner.tileFlags;
    }
}
