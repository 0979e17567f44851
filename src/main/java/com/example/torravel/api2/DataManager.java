/*
 * An interface with no methods, implemented by ContextServiceImpl.
 */
package com.example.torravel.api2;

public interface DataManager {
}
