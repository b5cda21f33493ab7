/*
 * The constructor registers the home module's mapper once, and lookups through the merged mapper
 * then search every mapper it added.
 */
package androidx.databinding;

/**
 * The app's merged mapper, as the data binding compiler generates it; DataBindingUtil loads it.
 * Adding the home module's mapper also adds the mappers that it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dratelin.home.DataBinderMapperImpl());
  }
}
