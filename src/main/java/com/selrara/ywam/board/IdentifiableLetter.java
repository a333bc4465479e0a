package com.selrara.ywam.board;

/**
 * A letter together with the unique identifier of the Letter instance it came from.
 */
public final class IdentifiableLetter {
    public char letter;
    /**
     * Matches the uniqueId of the source Letter, so two identical characters stay distinguishable.
     */
    public long letterId;
    public TargetedPoint position;

    public IdentifiableLetter(final char letterA, final long letterIdA) {
        this.letter = letterA;
        this.letterId = letterIdA;
        this.position = new TargetedPoint(0, 0, 0f, 0f);
    }

    @Override
    public final String toString() {
        return "IdentifiableLetter{" +
                "id=" + letterId +
                ", letter=" + letter +
                '}';
    }
}
