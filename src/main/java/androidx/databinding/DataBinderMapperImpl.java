package androidx.databinding;

/** What the data binding compiler generates in every app: the mapper DataBindingUtil loads. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new net.Zenrorex.DataBinderMapperImpl());
    }
}
