package couplenote;

/**
 * Implemented by the screen that hosts the couple note fragments; they report their finished
 * requests to it.
 */
public interface CoupleNoteCallback {
}
