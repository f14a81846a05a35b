package app.sequence;

import app.view.ViewBindings;

/**
 * Declares no members; SequencesKt inherits ViewBindings through it.
 */
public abstract class SequenceBase extends ViewBindings {}
