package androidx.databinding;

/**
 * The app's root binder mapper, which DataBindingUtil looks up: it asks the mappers of the app's three
 * modules (and the ones they depend on) for each layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lorvirel.appstore.DataBinderMapperImpl());
    addMapper(new com.lorvirel.common.DataBinderMapperImpl());
    addMapper(new com.lorvirel.proxy.DataBinderMapperImpl());
  }
}
