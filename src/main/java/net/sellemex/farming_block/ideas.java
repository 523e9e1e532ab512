/*
 * Declares an empty class with no fields or methods.
 */
package net.sellemex.farming_block;

public class ideas {
}
