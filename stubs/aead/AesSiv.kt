// Stand-in for Tink's AES-SIV key parameters and their variant, as the merged params builder builds them (key
// size in bytes and variant); the served Tink keeps their constructors private behind a builder.
package aead

class AesSivVariant(val name: String)

class AesSivParameters(val keySizeBytes: Int, val variant: AesSivVariant)
