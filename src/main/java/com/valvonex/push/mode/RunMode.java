/*
 * Lists three run modes, RUNTIME, RUNTIME_TEST and LOCAL_TEST, with no behaviour attached.
 */
package com.valvonex.push.mode;

public enum RunMode {
	RUNTIME,RUNTIME_TEST,LOCAL_TEST
}
