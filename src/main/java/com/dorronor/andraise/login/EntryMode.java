/*
 * Declares a package-private enum with exactly two constants, ENTER and REENTER.
 */
package com.dorronor.andraise.login;

enum EntryMode{
    ENTER,
    REENTER
}
