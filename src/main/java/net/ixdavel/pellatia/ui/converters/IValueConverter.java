/*
 * A generic one-way conversion from a value of type T1 to a value of type T2.
 */
package net.ixdavel.pellatia.ui.converters;

public interface IValueConverter<T1, T2> {
    T2 convert(T1 value1);
}
