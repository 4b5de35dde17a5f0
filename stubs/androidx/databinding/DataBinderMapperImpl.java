// Stand-in for the mapper that the data binding compiler writes for the app
// (androidx.databinding.DataBinderMapperImpl), which DataBindingUtil asks: it adds the mappers of
// the app's modules, and MergedDataBinderMapper adds the ones each of them depends on. The
// modules' top mapper, com.baidu.netdisk.main.DataBinderMapperImpl, collects these two once it is
// in the build.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.baidu.netdisk.DataBinderMapperImpl());
        addMapper(new com.baidu.DataBinderMapperImpl());
    }
}
