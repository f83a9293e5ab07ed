/*
 * Base of every reply class here; Gson fills these two fields on subclasses as well, so each reply
 * carries them.
 */
package com.ralvivia.atlas.carspakistan.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Body of a non-2xx answer (read by RestCaller): {"is_success":0,"exception":"..."}
public class GenericResponse {

    /**
     * Boxed, so a reply without is_success gives null, and comparing it with an int unboxes and
     * throws.
     */
    @SerializedName("is_success")
    @Expose
    private Integer isSuccess;
    @SerializedName("exception")
    @Expose
    private String exception;

    public Integer getIsSuccess() {
        return isSuccess;
    }

    public String getException() {
        return exception;
    }
}
