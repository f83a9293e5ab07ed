/*
 * Plain holder for a car's name, brochure image, car image and a link, filled through setters with
 * no checks. The car image is read with getCarImage but written with setCarImageUrl, both backed
 * by carImageUrl.
 */
package com.ralvivia.atlas.carspakistan.modals;

public class BrochureModal {
    String carName;
    String brochureImage;
    String carImageUrl;
    String url;

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getBrochureImage() {
        return brochureImage;
    }

    public void setBrochureImage(String brochureImage) {
        this.brochureImage = brochureImage;
    }

    public String getCarImage() {
        return carImageUrl;
    }

    public void setCarImageUrl(String carImageUrl) {
        this.carImageUrl = carImageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
