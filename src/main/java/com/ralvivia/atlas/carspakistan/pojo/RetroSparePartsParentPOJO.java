/*
 * Reply with only the inherited fields and a nested Parent type that has no members.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;

public class RetroSparePartsParentPOJO extends GenericResponse {

    public static class Parent {
    }
}
