/*
 * Lists the three error kinds that a failed operation can be reported as.
 */
package com.galterix.generalappnew.data.model;

public enum  AppErrors {
    NO_INTERNET,
    IO_ERROR,
    OTHERS
}
