/*
 * Plain holder for an NFO entry's image path, scheme, and opening and closing dates, all as
 * strings. It has no Gson annotations, so if Gson parses it, the keys are the exact field names,
 * including the capitalized "Scheme".
 */
package com.telsalio.kboltgo.pojo;

public class NFOFund {
    /**
     * Fields are package-private, so classes in this package can read or change them without going
     * through the accessors.
     */
    String imagePath;
    String Scheme;
    String openingDate;
    String closeDate;


    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getScheme() {
        return Scheme;
    }

    public void setScheme(String scheme) {
        Scheme = scheme;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }
}
