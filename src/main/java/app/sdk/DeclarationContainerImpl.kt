package app.sdk

/** A class or package whose declarations are read by reflection. */
interface DeclarationContainerImpl
