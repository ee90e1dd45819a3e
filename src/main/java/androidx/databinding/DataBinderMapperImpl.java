package androidx.databinding;

/**
 * The mapper DataBindingUtil looks for: the app's layouts (com.taldaria.wazirx.DataBinderMapperImpl).
 * The data binding build step generates this class in each app; here it is written out.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.taldaria.wazirx.DataBinderMapperImpl());
    }
}
