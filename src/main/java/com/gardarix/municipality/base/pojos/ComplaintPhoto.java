package com.gardarix.municipality.base.pojos;

import android.graphics.Bitmap;

import java.io.File;

/**
 * One slot of the complaint photo strip; with no bitmap it is the empty add-photo slot.
 */
public class ComplaintPhoto {
    private File imageFile;
    private Bitmap imageBitmap;

    public ComplaintPhoto() {
    }

    public ComplaintPhoto(File imageFile, Bitmap imageBitmap) {
        this.imageFile = imageFile;
        this.imageBitmap = imageBitmap;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }
}
