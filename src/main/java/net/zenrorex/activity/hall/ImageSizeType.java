/*
 * Lists three image size categories: large, medium and small.
 */
package net.Zenrorex.activity.hall;

public enum ImageSizeType {
    TYPE_LARGE,
    TYPE_MEDIUM,
    TYPE_SMALL
}
