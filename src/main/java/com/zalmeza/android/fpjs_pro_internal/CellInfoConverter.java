/*
 * Converts an Android CellInfo into a CellInfoModel that records radio type, registration,
 * connection status, timestamp, signal level and dBm, plus the identity fields each radio
 * technology offers. convertCellInfo is the public entry point. It hands the cell to the static
 * dispatch, which uses GeneralUtils to pick a branch from its integer keys. The main branch reads
 * the connection status and timestamp, converts LTE and CDMA inline, and re-enters dispatch for
 * GSM, WCDMA and, from API 29, the remaining cell types. Raw integer identity values pass through
 * CellInfoCompat.dispatch, which may return null in place of a number. The static seed and counter
 * of this class and of CellInfoCompat are rewritten along the way, so concurrent calls share that
 * state.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentity;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthTdscdma;

import unnamed.GeneralUtils;

public final class CellInfoConverter {
    // Opaque state counters that steer the control flow of the dispatcher
    public static int counter;
    public static int seed = 1;
    public final SystemInfoSource telephonyHelper;
    /**
     * Only the dispatch branch whose payload is a converter reads this field, and it returns this
     * context.
     */
    public final Context context;

    public CellInfoConverter(SystemInfoSource telephonyHelper, Context context) {
        this.telephonyHelper = telephonyHelper;
        this.context = context;
    }

    // Selects one of the conversions from the key arguments; the payload travels in args
    public static Object dispatch(int first, int second, int third, int fourth, int fifth, Object[] args, int sixth) {
        // The keys first, third and sixth are combined bitwise into termOr, termNor and termMix.
        // These terms reach the selector only through weighted sums, so changing any key changes
        // which branch runs.
        int notFirst = ~first;
        int notSixth = ~sixth;
        int termOr = ~(notFirst | notSixth) | ~(notFirst | third) | ~(notSixth | third);
        int termNor = ~(sixth | notFirst);
        int termMix = third | termNor | ~(notSixth | first);
        // GeneralUtils.mix folds second, a constant and a linear mix of the other keys into one
        // value. select consumes that value together with two weighted key sums, so each key must
        // be passed exactly as the callers below pass it to reach the intended branch.
        int mixed = GeneralUtils.mix(second, 1930545336, 1997535707 * fourth + (third + first + fifth));
        // The selector picks the branch. A value of 1 returns a converter's context, 2 converts
        // WCDMA, 3 converts GSM, and 4 converts NR, TD-SCDMA or unknown cells from a three-element
        // payload. Any other value runs the full conversion of a raw CellInfo in args[0].
        int selector = GeneralUtils.select(mixed, -2139684864,
                931574424 * second + (1502648999 * fourth + (-2054694363 * fifth
                + (termMix * 890 + (termNor * -890 + (termOr * -890 + (first * -2054693473 + (-2054695253 * third + 138751921))))))),
                -174260224,
                392888320 * mixed + (-2070937600 * second + (-1408630784 * fourth + (1262354432 * fifth + (-1679707278 * termMix
                + (1679707278 * termNor + (termOr * 1679707278 + (-417352845 * first + (-1352905585 * third + 1468203008)))))))));
        // These locals are shared across branches. defaultDbm is the dBm for the pre-API-29
        // unknown fallback, tdscdmaCid stays null unless a TD-SCDMA CID resolves, and arfcn stays
        // null unless the LTE or NR branch fills it.
        int defaultDbm = 0;
        Long tdscdmaCid = null;
        Integer arfcn = null;
        if (selector != 1) {
            // This is the level reported when a branch has no CellSignalStrength, so the model
            // carries -1 rather than a real level.
            int noLevel = -1;
            if (selector != 2) {
                if (selector != 3) {
                    if (selector != 4) {
                        // Main conversion: it reads the connection status and timestamp once, then
                        // branches on the concrete CellInfo subclass. Every subtype receives the
                        // same status and timestamp values.
                        CellInfo info = (CellInfo) args[0];
                        int seedValue = CellInfoConverter.seed;
                        int step = (seedValue & 0x25) + (seedValue | 0x25);
                        CellInfoConverter.counter = step % 128;
                        CellSignalStrength strength;
                        Integer connectionStatus;
                        // The labeled block lets each early exit leave connectionStatus null. Both
                        // parity paths fetch the same signal strength through CellInfoCompat
                        // before that exit.
                        status: {
                            if (step % 2 != 0) {
                                strength = CellInfoCompat.getSignalStrength(info);
                                if (Build.VERSION.SDK_INT < 101) {
                                    connectionStatus = null;
                                    break status;
                                }
                            } else {
                                strength = CellInfoCompat.getSignalStrength(info);
                                // getCellConnectionStatus exists only from API 28, so older
                                // devices get a null status.
                                if (Build.VERSION.SDK_INT < 28) {
                                    connectionStatus = null;
                                    break status;
                                }
                            }
                            int compatSeed = CellInfoCompat.seed;
                            int compatStep = (CellInfoCompat.counter = ((compatSeed & 3) + (compatSeed | 3)) % 128) + 79;
                            CellInfoCompat.seed = compatStep % 128;
                            if (compatStep % 2 == 0) {
                                info.getCellConnectionStatus();
                                throw null;
                            }
                            int cellConnectionStatus = info.getCellConnectionStatus();
                            int compatSeedAfter = CellInfoCompat.seed;
                            int compatStepAfter = (compatSeedAfter ^ 0x75) + ((compatSeedAfter & 0x75) << 1);
                            CellInfoCompat.counter = compatStepAfter % 128;
                            if (compatStepAfter % 2 != 0) {
                                throw null;
                            }
                            CellInfoCompat.counter = (((compatSeedAfter | 0x63) << 1) - (compatSeedAfter ^ 0x63)) % 128;
                            connectionStatus = cellConnectionStatus;
                            CellInfoConverter.counter = (CellInfoConverter.seed + 111) % 128;
                        }
                        // The SDK level is read once here and reused for the API 24, 28, 29 and 30
                        // checks below.
                        int sdk = Build.VERSION.SDK_INT;
                        Long timestamp;
                        // Below API 30 the timestamp is null. From API 30 it comes from
                        // CellInfoCompat.dispatch with this key pair, applied to the same cell.
                        if (sdk >= 30) {
                            int timestampStep = CellInfoConverter.counter + 75;
                            CellInfoConverter.seed = timestampStep % 128;
                            if (timestampStep % 2 == 0) {
                                Object[] timestampArgs = {info};
                                int thirdArg = ArgumentFiller.next();
                                ((Long) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), thirdArg, -1382863197, ArgumentFiller.next(), timestampArgs, 1382863198)).getClass();
                                throw null;
                            }
                            Object[] timestampArgs = {info};
                            // thirdArg is drawn from ArgumentFiller before the call. Java
                            // evaluates arguments left to right, so the inline next() calls then
                            // fill first, second and fifth in that order, making four draws per
                            // call.
                            int thirdArg = ArgumentFiller.next();
                            timestamp = ((Long) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), thirdArg, -1382863197, ArgumentFiller.next(), timestampArgs, 1382863198)).longValue();
                        } else {
                            timestamp = null;
                        }
                        // GSM is handled by re-entering dispatch with the cell, strength, status
                        // and timestamp, in the order the GSM branch reads them. The model that
                        // branch builds is returned unchanged.
                        if (info instanceof CellInfoGsm) {
                            int counterValue = CellInfoConverter.counter;
                            CellInfoConverter.seed = ((counterValue ^ 0x39) + ((counterValue & 0x39) << 1)) % 128;
                            Object[] gsmArgs = {(CellInfoGsm) info, strength, connectionStatus, timestamp};
                            // The filler draws fill sixth, fifth and fourth here, and second is
                            // drawn last inside the call.
                            int sixthArg = DispatchFiller.next();
                            int fifthArg = DispatchFiller.next();
                            int fourthArg = DispatchFiller.next();
                            CellInfoModel model = (CellInfoModel) dispatch(-1453811462, DispatchFiller.next(), 1453811465, fourthArg, fifthArg, gsmArgs, sixthArg);
                            CellInfoConverter.seed = (CellInfoConverter.counter + 125) % 128;
                            return model;
                        }
                        // LTE is converted inline and is the only branch here that fills a PCI.
                        if (info instanceof CellInfoLte) {
                            CellInfoLte lte = (CellInfoLte) info;
                            CellIdentityLte cellIdentity = lte.getCellIdentity();
                            CellType type = CellType.LTE;
                            boolean registered = lte.isRegistered();
                            int level = strength != null ? strength.getLevel() : noLevel;
                            int dbm = strength != null ? strength.getDbm() : 0;
                            String mccString;
                            // MCC and MNC strings exist from API 28. Older devices use the integer
                            // getter passed through CellInfoCompat.dispatch: a null result keeps
                            // the string null, and otherwise its decimal text is used, so 310
                            // becomes "310".
                            if (sdk >= 28) {
                                mccString = cellIdentity.getMccString();
                            } else {
                                Object[] mccArgs = {cellIdentity.getMcc()};
                                int thirdArg = ArgumentFiller.next();
                                Integer mcc = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), thirdArg, -325577136, ArgumentFiller.next(), mccArgs, 325577136);
                                mccString = mcc != null ? mcc.toString() : null;
                            }
                            String mncString;
                            if (sdk >= 28) {
                                mncString = cellIdentity.getMncString();
                            } else {
                                Object[] mncArgs = {cellIdentity.getMnc()};
                                int thirdArg = ArgumentFiller.next();
                                Integer mnc = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), thirdArg, -325577136, ArgumentFiller.next(), mncArgs, 325577136);
                                mncString = mnc != null ? mnc.toString() : null;
                            }
                            // TAC, CI and PCI each go through the same CellInfoCompat key pair,
                            // which yields an Integer or null rather than the raw int.
                            Object[] tacArgs = {cellIdentity.getTac()};
                            int tacFiller = ArgumentFiller.next();
                            Integer tac = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), tacFiller, -325577136, ArgumentFiller.next(), tacArgs, 325577136);
                            Object[] ciArgs = {cellIdentity.getCi()};
                            int ciFiller = ArgumentFiller.next();
                            Number ci = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), ciFiller, -325577136, ArgumentFiller.next(), ciArgs, 325577136);
                            // CI is widened to Long because the model's cell-id slot is a Long,
                            // shared with the 64-bit NR cell identity.
                            Long cellId = ci != null ? Long.valueOf(ci.intValue()) : null;
                            Object[] pciArgs = {cellIdentity.getPci()};
                            int pciFiller = ArgumentFiller.next();
                            Integer pci = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), pciFiller, -325577136, ArgumentFiller.next(), pciArgs, 325577136);
                            // getEarfcn exists from API 24. Below that level, the local arfcn
                            // keeps its null initial value.
                            if (sdk >= 24) {
                                Object[] earfcnArgs = {cellIdentity.getEarfcn()};
                                int earfcnFiller = ArgumentFiller.next();
                                arfcn = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), earfcnFiller, -325577136, ArgumentFiller.next(), earfcnArgs, 325577136);
                            }
                            // The model arguments run in this order: type, registered, status,
                            // timestamp, level, dBm, MCC, MNC, area code (TAC or LAC), cell id,
                            // PCI, channel number, PSC, network id, system id. LTE leaves the last
                            // three null.
                            return new CellInfoModel(type, registered, connectionStatus, timestamp, level, dbm, mccString, mncString, tac, cellId,
                                    pci, arfcn, null, null, null);
                        }
                        // WCDMA is tested negatively, so a WCDMA cell skips this whole block and
                        // reaches the delegation after it.
                        if (!(info instanceof CellInfoWcdma)) {
                            // CDMA has no MCC, MNC or area code. Its base-station id fills the
                            // cell-id slot as a Long, and its network and system ids fill the
                            // final two slots.
                            if (info instanceof CellInfoCdma) {
                                int counterValue = CellInfoConverter.counter;
                                CellInfoConverter.seed = (((counterValue | 0x75) << 1) - (counterValue ^ 0x75)) % 128;
                                CellInfoCdma cdma = (CellInfoCdma) info;
                                CellIdentityCdma cellIdentity = cdma.getCellIdentity();
                                CellType type = CellType.CDMA;
                                boolean registered = cdma.isRegistered();
                                int level = strength != null ? strength.getLevel() : noLevel;
                                int dbm = strength != null ? strength.getDbm() : 0;
                                Object[] basestationArgs = {cellIdentity.getBasestationId()};
                                int basestationFiller = ArgumentFiller.next();
                                Number basestation = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), basestationFiller, -325577136, ArgumentFiller.next(), basestationArgs, 325577136);
                                Long basestationId = basestation != null ? Long.valueOf(basestation.intValue()) : null;
                                Object[] networkArgs = {cellIdentity.getNetworkId()};
                                int networkFiller = ArgumentFiller.next();
                                Integer networkId = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), networkFiller, -325577136, ArgumentFiller.next(), networkArgs,
                                        325577136);
                                Object[] systemArgs = {cellIdentity.getSystemId()};
                                int systemFiller = ArgumentFiller.next();
                                Integer systemId = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), systemFiller, -325577136, ArgumentFiller.next(), systemArgs,
                                        325577136);
                                CellInfoModel model = new CellInfoModel(type, registered, connectionStatus, timestamp, level, dbm, null, null, null, basestationId, null, null,
                                        null, networkId, systemId);
                                int cdmaStep = CellInfoConverter.counter + 41;
                                CellInfoConverter.seed = cdmaStep % 128;
                                if (cdmaStep % 2 == 0) {
                                    throw null;
                                }
                                return model;
                            }
                            // From API 29, any remaining cell, including NR and TD-SCDMA, goes to
                            // the three-element branch with status and timestamp only. That branch
                            // reads the signal strength from the cell itself.
                            if (sdk >= 29) {
                                CellInfoConverter.counter = (CellInfoConverter.seed + 37) % 128;
                                Object[] newerArgs = {info, connectionStatus, timestamp};
                                int sixthArg = DispatchFiller.next();
                                int fifthArg = DispatchFiller.next();
                                int fourthArg = DispatchFiller.next();
                                CellInfoModel model = (CellInfoModel) dispatch(-743762687, DispatchFiller.next(), 743762691, fourthArg, fifthArg, newerArgs, sixthArg);
                                CellInfoConverter.counter = (CellInfoConverter.seed + 3) % 128;
                                return model;
                            }
                            // Before API 29, an unmatched cell becomes UNKNOWN with only
                            // registration, level and dBm. Level is -1 and dBm is 0 when strength
                            // is null.
                            CellType type = CellType.UNKNOWN;
                            boolean registered = info.isRegistered();
                            int level = strength != null ? strength.getLevel() : noLevel;
                            int dbm = strength != null ? strength.getDbm() : defaultDbm;
                            return new CellInfoModel(type, registered, connectionStatus, timestamp, level, dbm, null, null, null, null, null, null,
                                    null, null, null);
                        }
                        // WCDMA is delegated like GSM, using the same four-element payload order.
                        Object[] wcdmaArgs = {(CellInfoWcdma) info, strength, connectionStatus, timestamp};
                        int sixthArg = DispatchFiller.next();
                        int fifthArg = DispatchFiller.next();
                        int fourthArg = DispatchFiller.next();
                        CellInfoModel model = (CellInfoModel) dispatch(405077363, DispatchFiller.next(), -405077361, fourthArg, fifthArg, wcdmaArgs, sixthArg);
                        CellInfoConverter.seed = (CellInfoConverter.counter + 85) % 128;
                        return model;
                    }
                    // Three-element branch: the payload is cell, connection status and timestamp,
                    // with no precomputed strength.
                    CellInfo info = (CellInfo) args[0];
                    Integer connectionStatus = (Integer) args[1];
                    Long timestamp = (Long) args[2];
                    if (info instanceof CellInfoNr) {
                        CellInfoNr nr = (CellInfoNr) info;
                        CellIdentity cellIdentity = nr.getCellIdentity();
                        CellIdentityNr nrIdentity;
                        // CellInfoNr.getCellIdentity is typed as the base CellIdentity, so NR
                        // fields are read only after this check. Otherwise every NR identity value
                        // stays null.
                        if (cellIdentity instanceof CellIdentityNr) {
                            nrIdentity = (CellIdentityNr) cellIdentity;
                        } else {
                            nrIdentity = null;
                        }
                        CellSignalStrength cellSignalStrength = nr.getCellSignalStrength();
                        CellType type = CellType.NR;
                        boolean registered = nr.isRegistered();
                        int level = cellSignalStrength.getLevel();
                        int dbm = cellSignalStrength.getDbm();
                        // The NR identity is read only through its string MCC and MNC getters, so
                        // no integer fallback is needed here.
                        String mcc = nrIdentity != null ? nrIdentity.getMccString() : null;
                        String mnc = nrIdentity != null ? nrIdentity.getMncString() : null;
                        Integer tac;
                        if (nrIdentity != null) {
                            Object[] tacArgs = {nrIdentity.getTac()};
                            int thirdArg = ArgumentFiller.next();
                            tac = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), thirdArg, -325577136, ArgumentFiller.next(), tacArgs, 325577136);
                        } else {
                            tac = null;
                        }
                        Long cellId;
                        if (nrIdentity != null) {
                            // The NCI is a 64-bit long and goes into the cell-id slot without
                            // narrowing.
                            long nci = nrIdentity.getNci();
                            cellId = nci;
                            // Long.MAX_VALUE marks an unavailable NCI
                            if (nci == Long.MAX_VALUE) {
                                cellId = null;
                            }
                        } else {
                            cellId = null;
                        }
                        Integer pci;
                        if (nrIdentity != null) {
                            Object[] pciArgs = {nrIdentity.getPci()};
                            int thirdArg = ArgumentFiller.next();
                            pci = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), thirdArg, -325577136, ArgumentFiller.next(), pciArgs, 325577136);
                        } else {
                            pci = null;
                        }
                        // The NR-ARFCN fills the same channel slot that LTE uses for its EARFCN.
                        if (nrIdentity != null) {
                            Object[] nrarfcnArgs = {nrIdentity.getNrarfcn()};
                            int thirdArg = ArgumentFiller.next();
                            arfcn = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), thirdArg, -325577136, ArgumentFiller.next(), nrarfcnArgs, 325577136);
                        }
                        return new CellInfoModel(type, registered, connectionStatus, timestamp, level, dbm, mcc, mnc, tac, cellId, pci, arfcn,
                                null, null, null);
                    }
                    // TD-SCDMA is converted with its own strength type and string MCC and MNC. The
                    // PCI and channel slots stay null.
                    if (info instanceof CellInfoTdscdma) {
                        CellInfoTdscdma tdscdma = (CellInfoTdscdma) info;
                        CellIdentityTdscdma cellIdentity = tdscdma.getCellIdentity();
                        if (cellIdentity == null) {
                            cellIdentity = null;
                        }
                        CellSignalStrengthTdscdma cellSignalStrength = tdscdma.getCellSignalStrength();
                        CellType type = CellType.TDSCDMA;
                        boolean registered = tdscdma.isRegistered();
                        int level = cellSignalStrength.getLevel();
                        int dbm = cellSignalStrength.getDbm();
                        String mcc = cellIdentity != null ? cellIdentity.getMccString() : null;
                        String mnc = cellIdentity != null ? cellIdentity.getMncString() : null;
                        Integer lac;
                        // The LAC fills the area-code slot and the CID is widened into tdscdmaCid.
                        // A null identity or a null CID leaves the matching slot null.
                        if (cellIdentity != null) {
                            Object[] lacArgs = {cellIdentity.getLac()};
                            int thirdArg = ArgumentFiller.next();
                            lac = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), thirdArg, -325577136, ArgumentFiller.next(), lacArgs, 325577136);
                        } else {
                            lac = null;
                        }
                        if (cellIdentity != null) {
                            Object[] cidArgs = {cellIdentity.getCid()};
                            int thirdArg = ArgumentFiller.next();
                            Number cid = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), thirdArg, -325577136, ArgumentFiller.next(), cidArgs, 325577136);
                            if (cid != null) {
                                tdscdmaCid = (long) cid.intValue();
                            }
                        }
                        return new CellInfoModel(type, registered, connectionStatus, timestamp, level, dbm, mcc, mnc, lac, tdscdmaCid, null, null, null,
                                null, null);
                    }
                    // Any other subtype becomes UNKNOWN with level -1 and dBm 0, the same defaults
                    // the main branch uses when strength is null.
                    CellType type = CellType.UNKNOWN;
                    boolean registered = info.isRegistered();
                    return new CellInfoModel(type, registered, connectionStatus, timestamp, -1, 0, null, null, null, null, null, null, null, null,
                            null);
                }
                // GSM branch: the payload is cell, strength (which may be null), connection status
                // and timestamp, in that order.
                CellInfoGsm gsm = (CellInfoGsm) args[0];
                CellSignalStrength strength = (CellSignalStrength) args[1];
                Integer connectionStatus = (Integer) args[2];
                Long timestamp = (Long) args[3];
                CellIdentityGsm cellIdentity = gsm.getCellIdentity();
                CellType type = CellType.GSM;
                boolean registered = gsm.isRegistered();
                int level = strength != null ? strength.getLevel() : noLevel;
                int dbm = strength != null ? strength.getDbm() : 0;
                int sdk = Build.VERSION.SDK_INT;
                String mccString;
                if (sdk >= 28) {
                    mccString = cellIdentity.getMccString();
                } else {
                    Object[] mccArgs = {cellIdentity.getMcc()};
                    int thirdArg = ArgumentFiller.next();
                    Integer mcc = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), thirdArg, -325577136, ArgumentFiller.next(), mccArgs, 325577136);
                    mccString = mcc != null ? mcc.toString() : null;
                }
                String mncString;
                if (sdk >= 28) {
                    mncString = cellIdentity.getMncString();
                } else {
                    Object[] mncArgs = {cellIdentity.getMnc()};
                    int thirdArg = ArgumentFiller.next();
                    Integer mnc = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), thirdArg, -325577136, ArgumentFiller.next(), mncArgs, 325577136);
                    mncString = mnc != null ? mnc.toString() : null;
                }
                // The LAC fills the area-code slot, and the CID is widened to Long for the cell-id
                // slot.
                Object[] lacArgs = {cellIdentity.getLac()};
                int lacFiller = ArgumentFiller.next();
                Integer lac = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), lacFiller, -325577136, ArgumentFiller.next(), lacArgs, 325577136);
                Object[] cidArgs = {cellIdentity.getCid()};
                int cidFiller = ArgumentFiller.next();
                Number cid = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), cidFiller, -325577136, ArgumentFiller.next(), cidArgs, 325577136);
                Long cellId = cid != null ? Long.valueOf(cid.intValue()) : null;
                Integer gsmArfcn;
                // getArfcn exists from API 24. GSM has no PCI, so that slot stays null.
                if (sdk >= 24) {
                    Object[] arfcnArgs = {cellIdentity.getArfcn()};
                    int arfcnFiller = ArgumentFiller.next();
                    gsmArfcn = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), arfcnFiller, -325577136, ArgumentFiller.next(), arfcnArgs, 325577136);
                } else {
                    gsmArfcn = null;
                }
                return new CellInfoModel(type, registered, connectionStatus, timestamp, level, dbm, mccString, mncString, lac, cellId, null, gsmArfcn,
                        null, null, null);
            }
            // WCDMA branch, taking the same four-element payload as GSM.
            CellInfoWcdma wcdma = (CellInfoWcdma) args[0];
            CellSignalStrength strength = (CellSignalStrength) args[1];
            Integer connectionStatus = (Integer) args[2];
            Long timestamp = (Long) args[3];
            CellIdentityWcdma cellIdentity = wcdma.getCellIdentity();
            CellType type = CellType.WCDMA;
            boolean registered = wcdma.isRegistered();
            int level = strength != null ? strength.getLevel() : noLevel;
            int dbm = strength != null ? strength.getDbm() : 0;
            int sdk = Build.VERSION.SDK_INT;
            String mccString;
            if (sdk >= 28) {
                mccString = cellIdentity.getMccString();
            } else {
                Object[] mccArgs = {cellIdentity.getMcc()};
                int thirdArg = ArgumentFiller.next();
                Integer mcc = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), thirdArg, -325577136, ArgumentFiller.next(), mccArgs, 325577136);
                mccString = mcc != null ? mcc.toString() : null;
            }
            String mncString;
            if (sdk >= 28) {
                mncString = cellIdentity.getMncString();
            } else {
                Object[] mncArgs = {cellIdentity.getMnc()};
                int thirdArg = ArgumentFiller.next();
                Integer mnc = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), thirdArg, -325577136, ArgumentFiller.next(), mncArgs, 325577136);
                mncString = mnc != null ? mnc.toString() : null;
            }
            Object[] lacArgs = {cellIdentity.getLac()};
            int lacFiller = ArgumentFiller.next();
            Integer lac = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), lacFiller, -325577136, ArgumentFiller.next(), lacArgs, 325577136);
            Object[] cidArgs = {cellIdentity.getCid()};
            int cidFiller = ArgumentFiller.next();
            Number cid = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), cidFiller, -325577136, ArgumentFiller.next(), cidArgs, 325577136);
            Long cellId = cid != null ? Long.valueOf(cid.intValue()) : null;
            Integer uarfcn;
            // getUarfcn exists from API 24. The PSC is read at every API level and fills the slot
            // that only WCDMA uses.
            if (sdk >= 24) {
                Object[] uarfcnArgs = {cellIdentity.getUarfcn()};
                int uarfcnFiller = ArgumentFiller.next();
                uarfcn = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), uarfcnFiller, -325577136, ArgumentFiller.next(), uarfcnArgs, 325577136);
            } else {
                uarfcn = null;
            }
            Object[] pscArgs = {cellIdentity.getPsc()};
            int pscFiller = ArgumentFiller.next();
            Integer psc = (Integer) CellInfoCompat.dispatch(ArgumentFiller.next(), ArgumentFiller.next(), pscFiller, -325577136, ArgumentFiller.next(), pscArgs, 325577136);
            return new CellInfoModel(type, registered, connectionStatus, timestamp, level, dbm, mccString, mncString, lac, cellId, null, uarfcn,
                    psc, null, null);
        }
        // Context branch: args[0] must be a CellInfoConverter, and its context is returned.
        CellInfoConverter converter = (CellInfoConverter) args[0];
        int seedValue = CellInfoConverter.seed;
        int step = (seedValue & 0x51) + (seedValue | 0x51);
        int next = step % 128;
        CellInfoConverter.counter = next;
        int parity = step % 2;
        Context context = converter.context;
        if (parity != 0) {
            throw null;
        }
        next += 71;
        CellInfoConverter.seed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return context;
    }

    /**
     * Public entry point: it wraps the cell as the only payload element, the layout the main
     * conversion branch reads, and returns the model that dispatch produces.
     */
    public static final CellInfoModel convertCellInfo(CellInfo cellInfo) {
        int seedValue = CellInfoConverter.seed;
        counter = ((seedValue & 0x33) + (seedValue | 0x33)) % 128;
        Object[] args = {cellInfo};
        // The four filler draws fill sixth, fifth and fourth, then second, which is evaluated last
        // inside the call.
        int sixthArg = DispatchFiller.next();
        int fifthArg = DispatchFiller.next();
        int fourthArg = DispatchFiller.next();
        CellInfoModel model = (CellInfoModel) dispatch(1910388160, DispatchFiller.next(), -1910388160, fourthArg, fifthArg, args, sixthArg);
        int step = CellInfoConverter.seed + 51;
        counter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return model;
    }
}
