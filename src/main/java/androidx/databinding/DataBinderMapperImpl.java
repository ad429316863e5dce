package androidx.databinding;

/**
 * Written in the form the data-binding compiler gives it (the compiler cannot run here):
 * DataBindingUtil's mapper, which asks the app's own mapper for each layout's binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.britetec.DataBinderMapperImpl());
    }
}
