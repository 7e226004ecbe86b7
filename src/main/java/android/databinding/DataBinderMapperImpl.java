/*
 * The constructor registers three module mappers, so a layout from any of these modules can find
 * its binding here.
 */
package android.databinding;

/**
 * Generated part of the data binding runtime: DataBindingUtil loads this class and asks it for
 * the binding of every layout. It merges the app's mappers; their dependencies are added with
 * them.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.selsavan.app.DataBinderMapperImpl());
        addMapper(new com.lansabex.DataBinderMapperImpl());
        addMapper(new com.valvonex.webview.DataBinderMapperImpl());
    }
}
