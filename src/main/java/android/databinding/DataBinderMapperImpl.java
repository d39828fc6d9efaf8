package android.databinding;

/**
 * The app's list of binding mappers, which DataBindingUtil loads: the app module's own mapper
 * (its dependencies are added with it).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The only mapper added here, and it comes from the app module's own package.
        addMapper(new cn.dortafen.sport.DataBinderMapperImpl());
    }
}
