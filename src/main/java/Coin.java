/**
 * A fixed spot of a level, placed from GameData's tables or dropped during play: a trigger the
 * bagua wear down (hits, breakFrame), a coin the player opens (state), or a pickup the player
 * collects (kind). GameLevel sets, moves and draws it; every position is in world pixels.
 */
public final class Coin {
    public int x;
    public int y;
    /**
     * The world (room) it lies in. It is only drawn and touched while the player's rank matches.
     */
    public byte rank;
    /**
     * Pickup kind, 0..10, as drawPickups and collectPickups read it.
     */
    public byte kind;
    /**
     * 0 while a coin is unused, 1 once opened. It is also the coin's cell in its sheet.
     */
    public byte state;
    /**
     * Ticks a bagua has touched this trigger, summed over all bagua.
     */
    public int hits;
    /**
     * 0 means intact. From 1 the trigger is breaking, and it is cleared when this reaches 4.
     */
    public byte breakFrame;
}
