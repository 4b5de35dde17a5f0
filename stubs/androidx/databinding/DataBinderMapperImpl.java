// Stand-in for the mapper that the data binding compiler writes for the app
// (androidx.databinding.DataBinderMapperImpl), which DataBindingUtil asks: it adds the app
// module's mapper, com.baidu.netdisk.main.DataBinderMapperImpl, and MergedDataBinderMapper adds the
// ones it depends on. Until that mapper is in the build, it adds the modules' mappers it collects
// (com.baidu.netdisk's and com.baidu's).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String APP_MODULE_MAPPER = "com.baidu.netdisk.main.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MODULE_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException notInTheBuild) {
            addMapper(new com.baidu.netdisk.DataBinderMapperImpl());
            addMapper(new com.baidu.DataBinderMapperImpl());
        }
    }
}
