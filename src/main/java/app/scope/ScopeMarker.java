package app.scope;

import android.support.annotation.RestrictTo;

/**
 * 仅限库内部使用的空标记接口
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface ScopeMarker {
}
