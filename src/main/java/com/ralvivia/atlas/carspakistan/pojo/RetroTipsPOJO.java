/*
 * Tips reply that carries only the inherited is_success and exception fields.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;

public class RetroTipsPOJO extends GenericResponse {
}
