/*
 * A marker interface joining Parcelable and Cloneable; it declares no methods of its own.
 */
package com.zendator.models;

import android.os.Parcelable;

public interface IModel extends Parcelable, Cloneable{

}
