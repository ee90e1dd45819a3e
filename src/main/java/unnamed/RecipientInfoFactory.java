/*
 * Turns the encoded elements of request into a RecipientStore of recipient records, in two stages
 * per element. First the element is brought to a RecipientEntry and its value is decoded into one
 * shape chosen by context tag: 1 a SequenceDescriptor, 2 SharedKeyRecipientData, 3
 * PasswordRecipientData, 4 OtherRecipientData; an untagged value becomes TransportRecipientData.
 * Then that shape is mapped to records, each built with the caller's AlgorithmSpec and
 * TaggedDelegate3 arguments. On malformed input ThrowUtils.fail or FailureThrower.error is called,
 * and the code after it returns null instead of a store. createProvider is a separate
 * pass-through.
 */
package unnamed;

import android.content.Context;

import java.math.BigInteger;
import java.util.ArrayList;

public abstract class RecipientInfoFactory {

    // Decodes every recipient entry of the set and wraps it in the matching recipient record.
    public static RecipientStore buildRecipientInfos(
            ElementSet request,
            AlgorithmSpec secondarySourceAuthoritativePrivateKey, TaggedDelegate3 privacy) {
        // Records build up in input order. A key-agreement entry can add several, while tag 4
        // entries and entries whose decoded shape is null add none.
        ArrayList recipientInfos = new ArrayList<>();
        int i = 0;
        while (true) {
            Encodable[] elements = request.elements;
            // request.elements is read again on each pass, and the loop ends only when i reaches
            // its length, so an empty set yields an empty store.
            if (i == elements.length) {
                return new RecipientStore(recipientInfos);
            }
            Encodable asn1Object = elements[i];
            SequenceDescriptor seqBuilder = null;
            RecipientEntry recipientInfo;
            // An element that is already a RecipientEntry is used as is; a sequence or tagged
            // element is wrapped; anything else stops decoding, with the class name in the
            // message.
            if (asn1Object != null && !(asn1Object instanceof RecipientEntry)) {
                if (asn1Object instanceof Asn1Constructed) {
                    Asn1Constructed sequence = (Asn1Constructed) asn1Object;
                    recipientInfo = new RecipientEntry(sequence);
                } else {
                    if (!(asn1Object instanceof TaggedElement)) {
                        ThrowUtils.fail("unknown object in factory: ".concat(asn1Object.getClass().getName()));
                        return null;
                    }
                    TaggedElement tagged = (TaggedElement) asn1Object;
                    recipientInfo = new RecipientEntry(tagged);
                }
            } else {
                recipientInfo = (RecipientEntry) asn1Object;
            }
            BaseBuilder asn1Type = recipientInfo.value;
            boolean isTagged = asn1Type instanceof TaggedElement;
            // Two decoders are reused below: primitive reads PrimaryComponent values, whose octets
            // field holds the bytes, and sequenceType reads Asn1Constructed sequences, both from
            // context-tagged elements.
            AbstractAndroidBackend primitive = PrimaryComponent.TYPE;
            AbstractAndroidBackend sequenceType = Asn1Constructed.TYPE;
            BaseBuilder seq;
            if (isTagged) {
                TaggedElement taggedInfo = (TaggedElement) asn1Type;
                int tag = taggedInfo.tag;
                // Tag 1 builds a SequenceDescriptor, 2 SharedKeyRecipientData, 3
                // PasswordRecipientData and 4 OtherRecipientData; any other tag is an error.
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            if (tag != 4) {
                                FailureThrower.error("unknown tag");
                                return null;
                            }
                            // The false flag decodes the tag as implicit; the shared-key branch
                            // passes true only when isExplicit() says so. A null result leaves seq
                            // null, and no record is added.
                            Asn1Constructed otherSeq = (Asn1Constructed) sequenceType.decodeContextSpecific(taggedInfo, false);
                            if (otherSeq != null) {
                                Asn1Constructed fields = Asn1Constructed.from(otherSeq);
                                OtherRecipientData other = new OtherRecipientData();
                                seq = other;
                                // Element 0 is taken as the type id and element 1 is stored
                                // undecoded. The mapping stage has no branch for this shape, so
                                // tag 4 entries add no record.
                                other.type = ObjectId.from(fields.elementAt(0));
                                other.value = fields.elementAt(1);
                            } else {
                                seq = null;
                            }
                        } else {
                            // A null keyPart leaves seq null, and the entry adds no record.
                            Asn1Constructed keyPart = Asn1Constructed.fromTagged(taggedInfo, false);
                            if (keyPart != null) {
                                Asn1Constructed fields = Asn1Constructed.from(keyPart);
                                PasswordRecipientData passwordInfo = new PasswordRecipientData();
                                seq = passwordInfo;
                                passwordInfo.version = (IntegerElement) fields.elementAt(0);
                                // When the derivation algorithm is present, the version, tagged
                                // derivation algorithm, encryption algorithm and key sit at
                                // indices 0 to 3. Without it, the encryption algorithm and key
                                // move to 1 and 2.
                                Encodable encryptedKey;
                                // The key derivation algorithm is optional and tagged when present.
                                if (fields.elementAt(1) instanceof TaggedElement) {
                                    passwordInfo.keyDerivationAlgorithm = AlgorithmSpec.from(
                                            Asn1Constructed.fromTagged((TaggedElement) fields.elementAt(1), false));
                                    passwordInfo.keyEncryptionAlgorithm = AlgorithmSpec.from(fields.elementAt(2));
                                    encryptedKey = fields.elementAt(3);
                                } else {
                                    passwordInfo.keyEncryptionAlgorithm = AlgorithmSpec.from(fields.elementAt(1));
                                    encryptedKey = fields.elementAt(2);
                                }
                                passwordInfo.encryptedKey = (PrimaryComponent) encryptedKey;
                            } else {
                                seq = null;
                            }
                        }
                    } else {
                        // Both arms pass the element's own explicitness flag on to from().
                        seq = taggedInfo.isExplicit()
                                ? SharedKeyRecipientData.from(taggedInfo, true)
                                : SharedKeyRecipientData.from(taggedInfo, false);
                    }
                } else {
                    // The fields are: element 0 the version, element 1 a tagged wrapper around the
                    // originator, an optional tagged keying material, then the key encryption
                    // algorithm and the list of per-recipient keys.
                    Asn1Constructed requestId = Asn1Constructed.fromTagged(taggedInfo, false);
                    if (requestId != null) {
                        Asn1Constructed fields = Asn1Constructed.from(requestId);
                        seqBuilder = new SequenceDescriptor();
                        seqBuilder.header = (IntegerElement) fields.elementAt(0);
                        // The originator is the wrapper's base object. A sequence is read as
                        // issuer and serial, tag 0 as key identifier octets and tag 1 as an
                        // algorithm plus a public key; anything else is rejected.
                        Asn1Object obj4 = ((TaggedElement) fields.elementAt(1)).getBaseObject();
                        OriginatorEntry originator;
                        if (obj4 != null) {
                            if (!(obj4 instanceof Asn1Constructed)) {
                                if (!(obj4 instanceof TaggedElement)) {
                                    ThrowUtils.fail("Invalid OriginatorIdentifierOrKey: ".concat(obj4.getClass().getName()));
                                    return null;
                                }
                                TaggedElement originatorTagged = (TaggedElement) obj4;
                                int originatorTag = originatorTagged.tag;
                                if (originatorTag == 0) {
                                    PrimaryComponent keyOctets = (PrimaryComponent) primitive.decodeContextSpecific(originatorTagged, false);
                                    KeyIdentifier providedKey;
                                    if (keyOctets != null) {
                                        byte[] keyBytes = PrimaryComponent.from(keyOctets).octets;
                                        providedKey = new KeyIdentifier();
                                        providedKey.keyId = ByteArrays.copyBytes(keyBytes);
                                    } else {
                                        providedKey = null;
                                    }
                                    originator = new OriginatorEntry();
                                    // The identifier is wrapped again in a TaggedValue whose third
                                    // argument is the tag it was read with: 0 here, 1 in the
                                    // public-key branch below.
                                    originator.value = new TaggedValue(2, 128, 0, providedKey, 1);
                                } else {
                                    if (originatorTag != 1) {
                                        ThrowUtils.fail("Invalid OriginatorIdentifierOrKey: ".concat(obj4.getClass().getName()));
                                        return null;
                                    }
                                    Asn1Constructed keySeq = (Asn1Constructed) sequenceType.decodeContextSpecific(originatorTagged, false);
                                    OriginatorKey originatorKey;
                                    if (keySeq != null) {
                                        Asn1Constructed keyFields = Asn1Constructed.from(keySeq);
                                        originatorKey = new OriginatorKey();
                                        originatorKey.algorithm = AlgorithmSpec.from(keyFields.elementAt(0));
                                        originatorKey.publicKey = (BitStringElement) keyFields.elementAt(1);
                                    } else {
                                        originatorKey = null;
                                    }
                                    originator = new OriginatorEntry();
                                    originator.value = new TaggedValue(2, 128, 1, originatorKey, 1);
                                }
                            } else {
                                IssuerSerial issuerSerial = IssuerSerial.from(obj4);
                                originator = new OriginatorEntry();
                                originator.value = issuerSerial;
                            }
                        } else {
                            originator = null;
                        }
                        seqBuilder.payload = originator;
                        int seqLen;
                        // The user keying material is optional and tagged when present.
                        if (fields.elementAt(2) instanceof TaggedElement) {
                            // Keying material is read with the explicit flag set to true, unlike
                            // the other tagged fields in this method.
                            seqBuilder.optional = PrimaryComponent.fromTagged((TaggedElement) fields.elementAt(2), true);
                            seqLen = 3;
                        } else {
                            seqLen = 2;
                        }
                        // With keying material, seqLen is 3, so the algorithm is at index 3 and
                        // the key list at 4. Without it, seqLen 2 puts them at 2 and 3.
                        int trailerIndex = seqLen + 1;
                        seqBuilder.footer = AlgorithmSpec.from(fields.elementAt(seqLen));
                        seqBuilder.trailer = (Asn1Constructed) fields.elementAt(trailerIndex);
                    }
                    // If fromTagged returned null, seqBuilder is still null here and the entry
                    // adds no record.
                    seq = seqBuilder;
                }
            } else if (asn1Type instanceof TransportRecipientData) {
                seq = (TransportRecipientData) asn1Type;
            } else if (asn1Type != null) {
                Asn1Constructed fields = Asn1Constructed.from(asn1Type);
                TransportRecipientData transportInfo = new TransportRecipientData();
                transportInfo.version = (IntegerElement) fields.elementAt(0);
                Encodable idElement = fields.elementAt(1);
                RecipientIdValue decoder2;
                // The recipient id is kept if already a RecipientIdValue. An IssuerSerial is
                // wrapped directly, a PrimaryComponent is wrapped in a TaggedValue with tag 0, and
                // any other Asn1Object is wrapped as it is; other types are rejected.
                if (idElement != null && !(idElement instanceof RecipientIdValue)) {
                    if (idElement instanceof IssuerSerial) {
                        IssuerSerial issuerSerial = (IssuerSerial) idElement;
                        decoder2 = new RecipientIdValue();
                        decoder2.value = issuerSerial;
                    } else if (idElement instanceof PrimaryComponent) {
                        PrimaryComponent pcType = (PrimaryComponent) idElement;
                        decoder2 = new RecipientIdValue();
                        decoder2.value = new TaggedValue(2, 128, 0, pcType, 1);
                    } else {
                        if (!(idElement instanceof Asn1Object)) {
                            ThrowUtils.fail("Illegal object in RecipientIdentifier: ".concat(idElement.getClass().getName()));
                            return null;
                        }
                        Asn1Object primitiveObject = (Asn1Object) idElement;
                        decoder2 = new RecipientIdValue();
                        decoder2.value = primitiveObject;
                    }
                } else {
                    decoder2 = (RecipientIdValue) idElement;
                }
                transportInfo.recipientId = decoder2;
                transportInfo.keyAlgorithm = AlgorithmSpec.from(fields.elementAt(2));
                transportInfo.encryptedKey = (PrimaryComponent) fields.elementAt(3);
                seq = transportInfo;
            } else {
                seq = null;
            }
            RecipientRecord karia;
            // Second stage: each decoded shape becomes one record, or several for key agreement.
            // OtherRecipientData and a null shape match no branch and add nothing.
            if (seq instanceof TransportRecipientData) {
                TransportRecipientData ktri = (TransportRecipientData) seq;
                AlgorithmSpec keyAlgorithm = ktri.keyAlgorithm;
                TransportRecipientRecord transportRecord = new TransportRecipientRecord(keyAlgorithm,
                        secondarySourceAuthoritativePrivateKey, privacy);
                karia = transportRecord;
                // The transport record keeps the whole decoded data in info, besides the key
                // algorithm passed to its constructor.
                transportRecord.info = ktri;
                BaseBuilder idValue = ktri.recipientId.value;
                TransportRecipientId recipientId;
                // A tagged id carries key identifier octets, decoded implicitly, and yields an id
                // with only key bytes; any other value is read as issuer and serial.
                if (idValue instanceof TaggedElement) {
                    byte[] keyBytes = PrimaryComponent.from(idValue instanceof TaggedElement
                            ? (PrimaryComponent) primitive.decodeContextSpecific((TaggedElement) idValue, false)
                            : IssuerSerial.from(idValue)).octets;
                    recipientId = new TransportRecipientId(null, null, keyBytes);
                } else {
                    IssuerSerial eid2 = IssuerSerial.from(idValue instanceof TaggedElement
                            ? (PrimaryComponent) primitive.decodeContextSpecific((TaggedElement) idValue, false)
                            : IssuerSerial.from(idValue));
                    DistinguishedName issuer = eid2.issuer;
                    IntegerElement asn1Integer = eid2.serial;
                    byte[] serialBytes = asn1Integer.bytes;
                    // The serial bytes are read as a signed big-endian two's-complement number:
                    // {0x01, 0x00} gives 256, and a first byte of 0x80 or more gives a negative
                    // value.
                    BigInteger keyBigInt = new BigInteger(serialBytes);
                    recipientId = new TransportRecipientId(issuer, keyBigInt, null);
                }
                karia.recipientId = recipientId;
                recipientInfos.add(karia);
            } else if (seq instanceof SharedKeyRecipientData) {
                SharedKeyRecipientData kekInfo = (SharedKeyRecipientData) seq;
                AlgorithmSpec keyAlgorithm = kekInfo.keyAlgorithm;
                karia = new SharedKeyRecipientRecord(keyAlgorithm, secondarySourceAuthoritativePrivateKey, privacy);
                // The record is identified only by the raw octets of the key identifier.
                byte[] keyBytes = kekInfo.keyIdentifier.id.octets;
                karia.recipientId = new SharedKeyRecipientId(keyBytes);
                recipientInfos.add(karia);
            } else if (seq instanceof SequenceDescriptor) {
                SequenceDescriptor esch = (SequenceDescriptor) seq;
                Asn1Constructed into = esch.trailer;
                // One AgreementRecipientRecord is added for each element of the key list in
                // trailer, and all of them share the algorithm in footer; an empty list adds none.
                for (int j = 0; j < into.size(); j++) {
                    Encodable asn1Type2 = into.elementAt(j);
                    SequenceBuilder bxb;
                    // Each key-list element is either already a SequenceBuilder, or a sequence of
                    // recipient identifier (index 0) and encrypted key (index 1).
                    if (asn1Type2 instanceof SequenceBuilder) {
                        bxb = (SequenceBuilder) asn1Type2;
                    } else if (asn1Type2 != null) {
                        Asn1Constructed seq3 = Asn1Constructed.from(asn1Type2);
                        bxb = new SequenceBuilder();
                        Encodable asn1Type3 = seq3.elementAt(0);
                        AgreementRecipientRef identifier;
                        // An identifier that is a sequence is read as issuer and serial; one with
                        // context tag 0 is read as a RecipientKeyRef; anything else is rejected.
                        if (asn1Type3 != null && !(asn1Type3 instanceof AgreementRecipientRef)) {
                            if (!(asn1Type3 instanceof Asn1Constructed)) {
                                if (!(asn1Type3 instanceof TaggedElement)) {
                                    ThrowUtils.fail("Invalid KeyAgreeRecipientIdentifier: ".concat(asn1Type3.getClass().getName()));
                                    return null;
                                }
                                TaggedElement kek = (TaggedElement) asn1Type3;
                                if (kek.tag != 0) {
                                    ThrowUtils.fail("Invalid KeyAgreeRecipientIdentifier: ".concat(asn1Type3.getClass().getName()));
                                    return null;
                                }
                                Asn1Constructed keyRefSeq = (Asn1Constructed) sequenceType.decodeContextSpecific(kek, false);
                                RecipientKeyRef eid3;
                                if (keyRefSeq != null) {
                                    Asn1Constructed valueOf = Asn1Constructed.from(keyRefSeq);
                                    eid3 = new RecipientKeyRef();
                                    eid3.keyId = PrimaryComponent.from(valueOf.elementAt(0));
                                    int size = valueOf.size();
                                    // Date and other key attribute are both optional.
                                    if (size != 1) {
                                        if (size != 2) {
                                            if (size != 3) {
                                                ThrowUtils.fail("Invalid RecipientKeyIdentifier");
                                                return null;
                                            }
                                            eid3.date = TimeElement.from(valueOf.elementAt(1));
                                            eid3.otherAttribute = KeyAttribute.from(valueOf.elementAt(2));
                                        } else if (valueOf.elementAt(1) instanceof TimeElement) {
                                            eid3.date = TimeElement.from(valueOf.elementAt(1));
                                        } else {
                                            eid3.otherAttribute = KeyAttribute.from(valueOf.elementAt(1));
                                        }
                                    }
                                } else {
                                    eid3 = null;
                                }
                                identifier = new AgreementRecipientRef();
                                identifier.issuerSerial = null;
                                identifier.keyRef = eid3;
                            } else {
                                IssuerSerial eid5 = IssuerSerial.from((BaseBuilder) asn1Type3);
                                identifier = new AgreementRecipientRef();
                                identifier.issuerSerial = eid5;
                                identifier.keyRef = null;
                            }
                        } else {
                            identifier = (AgreementRecipientRef) asn1Type3;
                        }
                        bxb.primarySource = identifier;
                        bxb.secondarySource = (PrimaryComponent) seq3.elementAt(1);
                    } else {
                        bxb = null;
                    }
                    AgreementRecipientRef keyIdentifier = bxb.primarySource;
                    IssuerSerial eid8 = keyIdentifier.issuerSerial;
                    AgreementRecipientKey recipientKey;
                    // Issuer and serial are used when present; otherwise the key reference's id
                    // octets identify the recipient.
                    if (eid8 != null) {
                        DistinguishedName issuer = eid8.issuer;
                        IntegerElement eid9 = eid8.serial;
                        byte[] serialBytes = eid9.bytes;
                        BigInteger faq = new BigInteger(serialBytes);
                        recipientKey = new AgreementRecipientKey(issuer, faq, null);
                    } else {
                        byte[] eid7 = keyIdentifier.keyRef.keyId.octets;
                        recipientKey = new AgreementRecipientKey(null, null, eid7);
                    }
                    AlgorithmSpec keyAlgorithm = esch.footer;
                    RecipientRecord karia2 = new AgreementRecipientRecord(keyAlgorithm,
                            secondarySourceAuthoritativePrivateKey, privacy);
                    karia2.recipientId = recipientKey;
                    recipientInfos.add(karia2);
                }
            } else if (seq instanceof PasswordRecipientData) {
                // A password record carries only the key encryption algorithm, and its id is a new
                // PasswordRecipientKey with no fields set here.
                AlgorithmSpec cah = ((PasswordRecipientData) seq).keyEncryptionAlgorithm;
                karia = new PasswordRecipientRecord(cah, secondarySourceAuthoritativePrivateKey, privacy);
                karia.recipientId = new PasswordRecipientKey();
                recipientInfos.add(karia);
            }
            i++;
        }
    }

    /**
     * Delegates unchanged to PushHelper.create; it does not use the recipient decoding above.
     */
    public static final ProviderHandle createProvider(Context context, ProviderRequest bundle) {
        return PushHelper.create(context, bundle);
    }
}
