package com.zendator.models.customeremail;

/**
 * The OData entry metadata held by D. Nothing reads it.
 */
public class Metadata {
}
