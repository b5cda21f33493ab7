package com.dratelin.storage;

/**
 * This module owns no data binding layout.
 */
public class DataBinderMapperImpl extends com.dratelin.core.DataBinderMapperImpl {
}
