package app.sequence;

/**
 * Declares no members; SequencesKt inherits from it.
 */
public abstract class SequenceBase {}
