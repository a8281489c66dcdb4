// Stand-in for the hot-patch dispatcher's interface: a patch's replacement for one method.
package com.miderel.patchdispatcher;

public interface IChangeDispatcher {
    Object accessFunc(int index, Object[] args, Object target);
}
