package com.dorronor.andraise.login;

/** The two phases of the passcode screen: first entry, then the confirming re-entry. */
public enum PasscodeMode {
    ENTER, REENTER
}
