/*
 * Receives the XML "results" for a venue's photos and videos, with the photo gallery list and the
 * movie as separate optional blocks next to the paging counts and an error. Either block, or both,
 * may be null, and unknown elements are skipped.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.client.photo.Movie;
import net.Zenrorex.dto.ws.client.photo.PhotoGalleryList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * 写真・動画取得
 */
@Root(name = "results", strict = false)
public class ClientPhotoResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    @Element(name = "results_start", required = false)
    public int resultsStart;
    @Element(name = "photo_gallery_list", required = false)
    public  PhotoGalleryList photoGalleryList;
    @Element(name = "movie", required = false)
    public Movie movie;
    @Element(name = "error", required = false)
    public Error error;
}
