/*
 * Marker class that carries the androidx data binding build annotation.
 */
package com.britetec;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {

}
