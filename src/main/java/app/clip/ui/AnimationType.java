/*
 * Enumerates two animation kinds, a hall-regist one and a hall-remove one.
 */
package app.clip.ui;

public enum AnimationType {
    HALL_REGIST_ANIMATION, HALL_REMOVE_ANIMATION;

    AnimationType() {
    }
}
