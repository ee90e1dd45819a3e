/*
 * Holds interned ObjectIdentifier constants as statics. Being abstract, the class cannot be
 * instantiated directly. Three fields are set by their initialisers. The static block sets the
 * other eight and also calls intern() on many more identifiers whose results it discards. Because
 * initialisers run in textual order, the three field initialisers finish before the block starts.
 * Each blank final must be assigned exactly once inside that block, or the class does not compile.
 */
package unnamed;

public abstract class CertificateOids {

    public static final ObjectIdentifier primaryOid = SignatureAlgorithms.desCbc.intern();

    public static final ObjectIdentifier secondaryOid = CertificateExtensions.desEde3Cbc.intern();

    public static final ObjectIdentifier tertiaryOid = CertificateExtensions.rc2Cbc.intern();

    public static final ObjectIdentifier rsaOid;

    public static final ObjectIdentifier sha1Oid;

    public static final ObjectIdentifier sha256Oid;

    public static final ObjectIdentifier sha384Oid;

    public static final ObjectIdentifier sha512Oid;

    public static final ObjectIdentifier md5Oid;

    public static final ObjectIdentifier md2Oid;

    public static final ObjectIdentifier ecdsaOid;

    // Interns the kept identifiers together with the remaining ones when the class loads.
    static {
        new ObjectIdentifier("1.3.6.1.4.1.188.7.1.1.2").intern();
        // This identifier, and the discarded one above it, are built from dotted string literals
        // rather than taken from another holder class.
        rsaOid = new ObjectIdentifier("1.2.840.113533.7.66.10").intern();
        // Per the code, sha1Oid, sha256Oid and sha384Oid take the interned aes128Cbc, aes192Cbc
        // and aes256Cbc values of DistinguishedNames.
        sha1Oid = DistinguishedNames.aes128Cbc.intern();
        sha256Oid = DistinguishedNames.aes192Cbc.intern();
        sha384Oid = DistinguishedNames.aes256Cbc.intern();
        DistinguishedNames.aes128Ccm.intern();
        DistinguishedNames.aes192Ccm.intern();
        DistinguishedNames.aes256Ccm.intern();
        DistinguishedNames.aes128Gcm.intern();
        DistinguishedNames.aes192Gcm.intern();
        DistinguishedNames.aes256Gcm.intern();
        // sha512Oid, md5Oid and md2Oid come from the three camellia Cbc identifiers of
        // HashAlgorithms, in that order.
        sha512Oid = HashAlgorithms.camellia128Cbc.intern();
        md5Oid = HashAlgorithms.camellia192Cbc.intern();
        md2Oid = HashAlgorithms.camellia256Cbc.intern();
        GostAlgorithms.gost28147Cipher.intern();
        // ecdsaOid is the interned CertificatePolicies.seedCbc. It is the last field the block
        // assigns, and everything after it is interned only for effect.
        ecdsaOid = CertificatePolicies.seedCbc.intern();
        CertificateExtensions.desEde3Wrap.intern();
        DistinguishedNames.aes128Wrap.intern();
        DistinguishedNames.aes192Wrap.intern();
        DistinguishedNames.aes256Wrap.intern();
        HashAlgorithms.camellia128Wrap.intern();
        HashAlgorithms.camellia192Wrap.intern();
        HashAlgorithms.camellia256Wrap.intern();
        CertificatePolicies.seedWrap.intern();
        GostAlgorithms.gost28147Wrap.intern();
        GostAlgorithms.gost28147CryptoProWrap.intern();
        KeyAgreementSchemes.stdDhSha1Kdf.intern();
        KeyAgreementSchemes.cofactorDhSha1Kdf.intern();
        KeyAgreementSchemes.mqvSha1Kdf.intern();
        EllipticCurveSchemes.stdDhSha224Kdf.intern();
        EllipticCurveSchemes.cofactorDhSha224Kdf.intern();
        EllipticCurveSchemes.mqvSha224Kdf.intern();
        EllipticCurveSchemes.stdDhSha256Kdf.intern();
        EllipticCurveSchemes.cofactorDhSha256Kdf.intern();
        EllipticCurveSchemes.mqvSha256Kdf.intern();
        EllipticCurveSchemes.stdDhSha384Kdf.intern();
        EllipticCurveSchemes.cofactorDhSha384Kdf.intern();
        EllipticCurveSchemes.mqvSha384Kdf.intern();
        EllipticCurveSchemes.stdDhSha512Kdf.intern();
        EllipticCurveSchemes.cofactorDhSha512Kdf.intern();
        EllipticCurveSchemes.mqvSha512Kdf.intern();
        GostAlgorithms.gost3410Agreement.intern();
        Gost2012Algorithms.gost3410Agreement256.intern();
        Gost2012Algorithms.gost3410Agreement512.intern();
        ObjectIdentifier rootIdentifier = BaseArcs.root;
        SignatureAlgorithms.sha1.intern();
        DistinguishedNames.sha224.intern();
        DistinguishedNames.sha256.intern();
        DistinguishedNames.sha384.intern();
        DistinguishedNames.sha512.intern();
        CertificateExtensions.md5.intern();
        GostAlgorithms.gost3411.intern();
        Gost2012Algorithms.gost3411Digest256.intern();
        Gost2012Algorithms.gost3411Digest512.intern();
        RipemdAlgorithms.ripemd128.intern();
        RipemdAlgorithms.ripemd160.intern();
        RipemdAlgorithms.ripemd256.intern();
    }
}
