// Local exchange server (stubs/server): the KYC calls: the KYC countries and levels, members/upgrade_kyc, the KYC workflow, the level 3 journey and the self-declaration journey (checkpoints steps) with its answers, DigiLocker init and documents, the level 2 session page, the on-demand KYC update confirmed by 2FA, the capture SDK token, and the user's GSTIN (read, submit), KYC document images (upload, checked), the journey's id_document submit, the re-KYC submit and latest documents, and the level 3 upload; state kept in memory.
package stubserver;

import static stubserver.ApiDispatcher.error;
import static stubserver.ApiDispatcher.json;
import static stubserver.ApiDispatcher.params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A user's KYC state lives in their profile: "kycLevel" (0, 1, 2...), "kycStatus" (none, in_progress,
 * upgrade_requested, verified, update_pending) and "kycWorkflow" (the last workflow started).
 */
final class Kyc {

    private final Store store;
    private final ApiDispatcher api;
    private final Funds funds;

    /** DigiLocker reference id -> [user sn, PAN, "consented"|"pending"] */
    private final Map<String, String[]> digilocker = new HashMap<>();
    /** level 2 session token -> user sn */
    private final Map<String, String> level2Sessions = new HashMap<>();

    Kyc(Store store, ApiDispatcher api, Funds funds) {
        this.store = store;
        this.api = api;
        this.funds = funds;
    }

    MockResponse route(String path, String method, RecordedRequest request, HttpUrl url) {
        switch (path) {
            case "/api/v2/countries":
                // the KYC countries (CountryListResponseHandler: a list read by CountryInfoParser)
                return json(200, store.seedSection("kycCountries"));
            case "/api/v2/members/upgrade_kyc":
                return api.withUser(request, this::upgrade);
            case "/falcon/api/v2.0/kyc/workflow":
                return api.withUser(request, user -> workflow(request, user));
            case "/falcon/api/v2.0/kyc/profile_journey":
                return api.withUser(request, user -> json(200, selfDeclarationJourney(user)));
            case "/falcon/api/v2.0/kyc/self_declaration":
                return api.withUser(request, user -> "POST".equals(method) ? selfDeclare(request, user)
                        : error(405, 1405, "Method not allowed", "kyc/self_declaration takes POST"));
            case "/falcon/api/v2.0/kyc/levels":
                return api.withUser(request, user -> json(200, levels(url.queryParameter("countryCode"))));
            case "/exchange-falcon/api/v2.0/kyc/digilocker/init":
                return api.withUser(request, user -> digilockerInit(request, user));
            case "/digilocker/consent":
                return "POST".equals(method) ? digilockerConsent(request) : consentPage(url.queryParameter("referenceId"));
            case "/exchange-falcon/api/v2.0/kyc/digilocker/documents":
                return api.withUser(request, user -> digilockerDocuments(url.queryParameter("referenceId"), user));
            case "/falcon/api/v2.0/kyc/level2/session":
                return api.withUser(request, user -> level2Session(request, user));
            case "/kyc/level2":
                return "POST".equals(method) ? level2Submit(request) : level2Page(url.queryParameter("session"));
            case "/api/v2/user-gstin":
                return api.withUser(request, user -> "POST".equals(method) ? submitGstin(request, user) : json(200, gstinOf(user)));
            case "/api/v3/kyc/on_demand/init":
                return api.withUser(request, user -> onDemandInit(request, user));
            case "/id_document/upload":
                return api.withUser(request, user -> documentUpload(request, user));
            case "/id_document/submit":
                return api.withUser(request, user -> "PATCH".equals(method) ? documentSubmit(request, user)
                        : error(405, 1405, "Method not allowed", "id_document/submit takes PATCH"));
            case "/id_document/rekyc/submit":
                return api.withUser(request, user -> "PATCH".equals(method) ? reKycSubmit(request, user)
                        : error(405, 1405, "Method not allowed", "id_document/rekyc/submit takes PATCH"));
            case "/falcon-service/api/v1.0/kyc/latest-documents":
                return api.withUser(request, user -> json(200, latestDocuments(user)));
            case "/falcon/api/v1.0/kyc/journey/l3":
                return api.withUser(request, this::levelThreeJourney);
            case "/id_document/L3/process":
                return api.withUser(request, user -> levelThreeProcess(request, user));
            case "/api/v2/kyc/sdk_token":
                return api.withUser(request, user -> {
                    // KycSdkTokenRequest (ApiResponseHandler2 kind 15): a one-time token for the capture SDK
                    String token = store.token(32);
                    synchronized (this) {
                        sdkTokens.put(token, user.sn());
                    }
                    Map<String, Object> body = new LinkedHashMap<>();
                    body.put("token", token);
                    return json(200, body);
                });
            default:
                return null;
        }
    }

    /**
     * The KYC levels screen's list (ResponseLambda kind 7: {levels [{level, levelName, title, subTitle, submissionDuration,
     * verificationDuration, limits {sections [{title, rows [{title, value}]}]}}]}): the seed's levels where the country
     * allows KYC, none elsewhere.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> levels(String countryCode) {
        boolean allowed = false;
        for (Object c : (List<Object>) store.seedSection("kycCountries")) {
            Map<String, Object> country = (Map<String, Object>) c;
            if (country.get("alpha2Code").equals(countryCode)) allowed = Boolean.TRUE.equals(country.get("isKycAllowed"));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("levels", allowed ? store.seedSection("kycLevels") : new ArrayList<>());
        return body;
    }

    /** Asks for the next KYC level (KycUpgradeResponse: message); refused while one is pending or before level 1. */
    private MockResponse upgrade(Store.User user) {
        synchronized (store) {
            int level = level(user);
            if (level < 1) return error(422, 5001, "Not possible", "Complete your KYC first");
            if ("upgrade_requested".equals(status(user))) {
                return error(409, 5002, "Already requested", "Your KYC upgrade is already being reviewed");
            }
            user.profile.put("kycStatus", "upgrade_requested");
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("message", "Your KYC upgrade request was received");
        return json(200, body);
    }

    /**
     * Starts a workflow; answers its checkpoints step (parseStep -> TutorialParser.parseTutorial: type CHECKPOINTS,
     * properties {checkPoints [{key, title, accessoryTitle, steps}], userData}): PAN card, its details,
     * Aadhaar through DigiLocker, a selfie and the declaration, each done once the user's upload, DigiLocker consent or
     * submitted declaration is in (all done once verified); a re-KYC whose details the user confirmed unchanged
     * (kycDetailsCorrect) asks for the declaration alone.
     */
    private MockResponse workflow(RecordedRequest request, Store.User user) {
        Map<String, String> p = params(request);
        String workflow = p.get("workflow");
        if (workflow == null || workflow.isEmpty()) return error(422, 5010, "Missing workflow", "workflow is required");
        boolean done;
        synchronized (store) {
            user.profile.put("kycWorkflow", workflow);
            if (p.get("countryCode") != null) user.profile.put("kycCountryCode", p.get("countryCode"));
            if (!"verified".equals(status(user))) user.profile.put("kycStatus", "in_progress");
            done = "verified".equals(status(user));
        }
        List<Map<String, Object>> checkPoints = new ArrayList<>();
        if ("rekyc".equals(workflow) && "true".equals(p.get("kycDetailsCorrect"))) {
            // re-KYC of a user whose details on file are unchanged: the declaration is made again
            checkPoints.add(checkPoint("declaration", "Declaration", false, declarationStep()));
            return json(200, checkpointsStep(workflow, "Confirm your details", checkPoints, user));
        }
        checkPoints.add(checkPoint("pan", "PAN card", done || uploaded(user, "pan"),
                captureStep("DOCUMENT_CAPTURE", "pan_front", "Your PAN card", "pan", "front")));
        checkPoints.add(checkPoint("details", "PAN details", done || submitted(user, "id_document[pan]"), panDetailsStep()));
        checkPoints.add(checkPoint("aadhaar", "Aadhaar via DigiLocker", done || consented(user), digilockerStep()));
        checkPoints.add(checkPoint("selfie", "Selfie", done || uploaded(user, "selfie"),
                captureStep("FACE_CAPTURE", "selfie", "Take a selfie", "selfie", null)));
        checkPoints.add(checkPoint("declaration", "Declaration", done || submitted(user, "id_document[pep_declaration]"), declarationStep()));
        return json(200, checkpointsStep(workflow, "Verify your identity", checkPoints, user));
    }

    /**
     * The profile journey of the self-declaration screen (ActivityRef): a checkpoints step whose one checkpoint holds a
     * DECLARATION step (PropertiesParser.parseConfig: the option texts under properties.values), answered at
     * kyc/self_declaration.
     */
    private Map<String, Object> selfDeclarationJourney(Store.User user) {
        List<Map<String, Object>> values = new ArrayList<>();
        for (String option : new String[] {"Salaried", "Self-employed", "Student", "Retired"}) {
            values.add(new LinkedHashMap<>(Map.of("message", option)));
        }
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("values", values);
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("type", "DECLARATION");
        step.put("key", "occupation");
        step.put("title", "About you");
        step.put("heading", "What is your occupation?");
        step.put("message", "Pick the one that describes you best");
        step.put("properties", properties);
        List<Map<String, Object>> checkPoints = new ArrayList<>();
        checkPoints.add(checkPoint("self_declaration", "Self declaration", selfDeclared(user), step));
        return checkpointsStep("self_declaration", "About you", checkPoints, user);
    }

    /** The self declaration's answers (one per step key): kept in the profile, and the KYC stage marks it done. */
    @SuppressWarnings("unchecked")
    private MockResponse selfDeclare(RecordedRequest request, Store.User user) {
        Map<String, String> answers = params(request);
        if (answers.get("occupation") == null) return error(422, 5070, "Missing answer", "occupation is required");
        synchronized (store) {
            user.profile.put("selfDeclaration", new LinkedHashMap<>(answers));
            for (Object stage : (List<Object>) user.profile.get("verification_stages")) {
                if ("kyc".equals(((Map<String, Object>) stage).get("type"))) ((Map<String, Object>) stage).put("isSelfDeclarationDone", true);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("message", "Your self declaration is updated");
        return json(200, body);
    }

    @SuppressWarnings("unchecked")
    private boolean selfDeclared(Store.User user) {
        synchronized (store) {
            for (Object stage : (List<Object>) user.profile.get("verification_stages")) {
                if ("kyc".equals(((Map<String, Object>) stage).get("type"))) return Boolean.TRUE.equals(((Map<String, Object>) stage).get("isSelfDeclarationDone"));
            }
        }
        return false;
    }

    /**
     * The PAN details form (INPUT_FORM: sections [{title, description, fields}], each field
     * {type, key, title, value, validations}; InputFormSectionParser, BaseUIField.parseField): the name and
     * the PAN number as printed on the card.
     */
    private static Map<String, Object> panDetailsStep() {
        List<Map<String, Object>> fields = new ArrayList<>();
        fields.add(field("TEXT_FIELD", "id_document[name]", "Name as on your PAN",
                validation("required", "Enter your name", null)));
        fields.add(field("TEXT_FIELD", "id_document[pan]", "PAN",
                validation("required", "Enter your PAN", null), validation("regex", "Enter a valid PAN", "[A-Za-z]{5}[0-9]{4}[A-Za-z]")));
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("title", "Check your PAN details");
        section.put("description", "As they are printed on your card");
        section.put("fields", fields);
        List<Map<String, Object>> sections = new ArrayList<>();
        sections.add(section);
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("type", "INPUT_FORM");
        step.put("key", "pan_details");
        step.put("title", "PAN details");
        step.put("sections", sections);
        return step;
    }

    @SafeVarargs
    private static Map<String, Object> field(String type, String key, String title, Map<String, Object>... validations) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("key", key);
        m.put("title", title);
        m.put("validations", java.util.Arrays.asList(validations));
        return m;
    }

    /**
     * The declaration (DECLARATION, PropertiesParser: heading, message, properties {values [{message}]}); the
     * chosen option's position is kept under the step's key, which the journey's submit sends.
     */
    private static Map<String, Object> declarationStep() {
        List<Map<String, Object>> values = new ArrayList<>();
        for (String message : new String[] {"I am not a politically exposed person", "I am a politically exposed person or related to one"}) {
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("message", message);
            values.add(value);
        }
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("values", values);
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("type", "DECLARATION");
        step.put("key", "id_document[pep_declaration]");
        step.put("title", "Declaration");
        step.put("heading", "Are you a politically exposed person?");
        step.put("message", "Pick the statement that is true for you");
        step.put("properties", properties);
        return step;
    }

    /** Whether the user's submitted KYC holds that field. */
    @SuppressWarnings("unchecked")
    private boolean submitted(Store.User user, String field) {
        synchronized (store) {
            Object document = user.profile.get("kycDocument");
            return document instanceof Map && ((Map<String, Object>) document).containsKey(field);
        }
    }

    /** A checkpoints step (TutorialParser.parseTutorial) with the user's data submitted so far as userData. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> checkpointsStep(String key, String title, List<Map<String, Object>> checkPoints, Store.User user) {
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("checkPoints", checkPoints);
        synchronized (store) {
            Object document = user.profile.get("kycDocument");
            properties.put("userData", document instanceof Map ? new LinkedHashMap<>((Map<String, Object>) document) : new LinkedHashMap<>());
        }
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("type", "CHECKPOINTS");
        step.put("key", key);
        step.put("title", title);
        step.put("properties", properties);
        return step;
    }

    private static Map<String, Object> checkPoint(String key, String title, boolean done, Map<String, Object> step) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("key", key);
        m.put("title", title);
        m.put("accessoryTitle", done ? "Done" : "Pending");
        List<Map<String, Object>> steps = new ArrayList<>();
        steps.add(step);
        m.put("steps", steps);
        return m;
    }

    /** A DOCUMENT_CAPTURE (DocumentCaptureProperties: document, side) or FACE_CAPTURE step, uploaded at id_document/upload. */
    private static Map<String, Object> captureStep(String type, String key, String title, String document, String side) {
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("acceptableFileFormats", java.util.Arrays.asList("jpg", "jpeg", "png"));
        if ("FACE_CAPTURE".equals(type)) {
            properties.put("showInstructions", false);
            properties.put("showCameraOption", true);
            properties.put("showUploadOption", false);
        } else {
            properties.put("document", document);
            properties.put("side", side);
        }
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("type", type);
        step.put("key", key);
        step.put("title", title);
        step.put("properties", properties);
        return step;
    }

    /** The DigiLocker step (VERIFY_USER_VIA_THIRDPARTY), served by kyc/digilocker/init and documents. */
    private static Map<String, Object> digilockerStep() {
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("thirdparty", "digilocker");
        properties.put("editable", true);
        // the PAN field's rules (VerifyThirdpartyUserActivity: FieldValidation type, message, pattern)
        properties.put("panValidations", java.util.Arrays.asList(
                validation("required", "Enter your PAN", null), validation("regex", "Enter a valid PAN", "[A-Za-z]{5}[0-9]{4}[A-Za-z]")));
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("type", "VERIFY_USER_VIA_THIRDPARTY");
        step.put("key", "digilocker");
        step.put("title", "Aadhaar via DigiLocker");
        step.put("properties", properties);
        return step;
    }

    private static Map<String, Object> validation(String type, String message, String pattern) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("message", message);
        if (pattern != null) m.put("pattern", pattern);
        return m;
    }

    /** Whether the user has an accepted upload of that document type. */
    private synchronized boolean uploaded(Store.User user, String type) {
        for (String[] image : documentImages.values()) {
            if (image[0].equals(user.sn()) && image[1].equals(type)) return true;
        }
        return false;
    }

    /** Whether the user shared their documents through DigiLocker. */
    private synchronized boolean consented(Store.User user) {
        for (String[] entry : digilocker.values()) {
            if (entry[0].equals(user.sn()) && "consented".equals(entry[2])) return true;
        }
        return false;
    }

    // ---- level 3, re-KYC, capture SDK ----

    /** capture SDK token -> user sn */
    private final Map<String, String> sdkTokens = new HashMap<>();

    /**
     * The level 3 (Grand Master) journey (GrandMasterProfileCallback: JSON map -> TutorialParser): a proof of
     * address and a selfie, uploaded together at id_document/L3/process; open from level 2.
     */
    private MockResponse levelThreeJourney(Store.User user) {
        if (level(user) < 2) return error(422, 5060, "Not possible", "Complete level 2 first");
        boolean submitted = user.profile.get("kycL3Status") != null;
        List<Map<String, Object>> checkPoints = new ArrayList<>();
        checkPoints.add(checkPoint("address_proof", "Proof of address", submitted,
                captureStep("DOCUMENT_CAPTURE", "passport_front", "Your passport", "passport", "front")));
        checkPoints.add(checkPoint("selfie", "Selfie", submitted, captureStep("FACE_CAPTURE", "selfie", "Take a selfie", "selfie", null)));
        return json(200, checkpointsStep("L3", "Become a Grand Master", checkPoints, user));
    }

    /**
     * The level 3 upload (GrandMasterLoadingActivity: multipart of the journey's files and text fields): at least
     * one file or image field naming the user's upload; the request waits for review (kycL3Status in_review; level 3 verifying in members/me). Answers the state (GrandMasterLoadingCallback
     * reads a map).
     */
    private MockResponse levelThreeProcess(RecordedRequest request, Store.User user) {
        if (level(user) < 2) return error(422, 5060, "Not possible", "Complete level 2 first");
        String type = request.getHeader("Content-Type");
        Map<String, String> fields = params(request);
        // the documents: files, or the user's own uploads named by their image fields
        boolean documents = type != null && type.startsWith("multipart/") && request.getBody().clone().readUtf8().contains("filename=");
        synchronized (this) {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                if (!e.getKey().endsWith("_image]")) continue;
                String[] image = documentImages.get(e.getValue());
                if (image == null || !image[0].equals(user.sn())) return error(422, 4602, "Unknown image", "No uploaded image " + e.getValue());
                documents = true;
            }
        }
        if (!documents) return error(422, 5061, "Nothing uploaded", "Add your documents first");
        synchronized (store) {
            if ("in_review".equals(user.profile.get("kycL3Status"))) {
                return error(409, 5062, "Already submitted", "Your level 3 documents are being reviewed");
            }
            user.profile.put("kycL3Status", "in_review");
            user.profile.put("kycL3Fields", new LinkedHashMap<>(fields));
            markLevel(user, "L3", "Grand Master", "verifying");
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "in_review");
        body.put("message", "Your documents were received");
        return json(200, body);
    }

    /**
     * The re-KYC answers (ReKycRequest: PATCH multipart, one text part per answer): they join the profile's
     * kycDocument; image fields must name the user's own uploads; the KYC waits for review (upgrade_requested; level 1
     * rekyc_auto_verifying in members/me, which the app reads as under review).
     */
    private MockResponse reKycSubmit(RecordedRequest request, Store.User user) {
        Map<String, String> answers = params(request);
        if (answers.isEmpty()) return error(422, 4601, "Nothing to submit", "No answers");
        synchronized (this) {
            for (Map.Entry<String, String> e : answers.entrySet()) {
                if (!e.getKey().endsWith("_image]")) continue;
                String[] image = documentImages.get(e.getValue());
                if (image == null || !image[0].equals(user.sn())) return error(422, 4602, "Unknown image", "No uploaded image " + e.getValue());
            }
        }
        synchronized (store) {
            Map<String, Object> document = new LinkedHashMap<>(user.profile.get("kycDocument") instanceof Map ? (Map<String, Object>) user.profile.get("kycDocument") : Map.of());
            document.putAll(answers);
            user.profile.put("kycDocument", document);
            user.profile.put("kycStatus", "upgrade_requested");
            markLevel(user, "L1", "Basic", "rekyc_auto_verifying");
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "upgrade_requested");
        return json(200, body);
    }

    /**
     * The KYC details on file (UserKyc.init: requiresFullRekyc, kycItems [{key, value}]): the id_document fields of
     * the last submit, the name and the DigiLocker PAN; a full re-KYC is needed when nothing was submitted.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> latestDocuments(Store.User user) {
        Map<String, String> values = new LinkedHashMap<>();
        Object name = user.profile.get("name");
        if (name != null) values.put("id_document[name]", String.valueOf(name));
        synchronized (this) {
            for (String[] entry : digilocker.values()) {
                if (entry[0].equals(user.sn()) && "consented".equals(entry[2])) values.put("id_document[pan]", entry[1]);
            }
        }
        boolean submitted;
        synchronized (store) {
            Object document = user.profile.get("kycDocument");
            submitted = document instanceof Map;
            if (submitted) {
                for (Map.Entry<String, Object> e : ((Map<String, Object>) document).entrySet()) {
                    if (e.getKey().startsWith("id_document[") && !e.getKey().endsWith("_image]")) values.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<String, String> e : values.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("key", e.getKey());
            item.put("value", e.getValue());
            items.add(item);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("requiresFullRekyc", !submitted);
        body.put("kycItems", items);
        return body;
    }

    /** DigiLocker: a consent page for the PAN holder; the app opens url and later reads the documents by referenceId. */
    private MockResponse digilockerInit(RecordedRequest request, Store.User user) {
        String pan = params(request).get("pan");
        if (pan == null || !pan.toUpperCase(java.util.Locale.ROOT).matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
            return error(422, 5020, "Invalid PAN", "Enter a valid PAN");
        }
        String referenceId = store.token(20);
        synchronized (this) {
            digilocker.put(referenceId, new String[] { user.sn(), pan.toUpperCase(java.util.Locale.ROOT), "pending" });
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("referenceId", referenceId);
        body.put("url", ApiDispatcher.baseUrl(request) + "/digilocker/consent?referenceId=" + referenceId);
        // DigilockerInitCallback: id "url" opens the link the answer carries in name
        body.put("id", "url");
        body.put("name", body.get("url"));
        return json(200, body);
    }

    private static MockResponse consentPage(String referenceId) {
        String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>Share documents</title></head><body>"
                + "<p>Share your Aadhaar and PAN with the exchange?</p><form method=\"post\" action=\"/digilocker/consent\">"
                + "<input type=\"hidden\" name=\"referenceId\" value=\"" + (referenceId == null ? "" : referenceId.replaceAll("[^A-Za-z0-9]", "")) + "\">"
                + "<button type=\"submit\">Allow</button></form></body></html>";
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    private MockResponse digilockerConsent(RecordedRequest request) {
        String referenceId = params(request).get("referenceId");
        synchronized (this) {
            String[] entry = referenceId == null ? null : digilocker.get(referenceId);
            if (entry == null) return error(404, 5021, "Expired", "This DigiLocker request is no longer valid");
            entry[2] = "consented";
        }
        // back to the app: DigilockerWebViewActivity hands the redirect's query (referenceId) to the KYC step
        return new MockResponse().setResponseCode(302).setHeader("Location", "exchangeapp://exchange.example/kyc/redirect?referenceId=" + referenceId);
    }

    /** The details read from DigiLocker (UserDetails.parseItemList: items of key, title, value), once consent is given. */
    private MockResponse digilockerDocuments(String referenceId, Store.User user) {
        String[] entry;
        synchronized (this) {
            entry = referenceId == null ? null : digilocker.get(referenceId);
        }
        if (entry == null || !entry[0].equals(user.sn())) return error(404, 5021, "Expired", "This DigiLocker request is no longer valid");
        if (!"consented".equals(entry[2])) return error(409, 5022, "Waiting", "The documents have not been shared yet");
        synchronized (store) {
            user.profile.put("kycStatus", "verified");
            if (level(user) < 1) user.profile.put("kycLevel", 1);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(item("name", "Name", String.valueOf(user.profile.getOrDefault("name", ""))));
        items.add(item("pan", "PAN", entry[1]));
        items.add(item("aadhaar", "Aadhaar", "XXXX XXXX " + entry[1].substring(5, 9)));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("items", items);
        return json(200, body);
    }

    private static Map<String, Object> item(String key, String title, String value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", "text");
        m.put("key", key);
        m.put("title", title);
        m.put("value", value);
        return m;
    }

    /** The level 2 page (KycLevel2InfoResponse: url) the app opens in its authenticated web view. */
    private MockResponse level2Session(RecordedRequest request, Store.User user) {
        if (level(user) < 1) return error(422, 5030, "Not possible", "Complete level 1 first");
        String session = store.token(24);
        synchronized (this) {
            level2Sessions.put(session, user.sn());
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("url", ApiDispatcher.baseUrl(request) + "/kyc/level2?session=" + session);
        return json(200, body);
    }

    private static MockResponse level2Page(String session) {
        String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>KYC level 2</title></head><body>"
                + "<form method=\"post\" action=\"/kyc/level2\"><input type=\"hidden\" name=\"session\" value=\""
                + (session == null ? "" : session.replaceAll("[^A-Za-z0-9]", "")) + "\">"
                + "<label>Annual income <select name=\"income\"><option>below 5 lakh</option><option>5-25 lakh</option>"
                + "<option>above 25 lakh</option></select></label><button type=\"submit\">Submit</button></form></body></html>";
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    private MockResponse level2Submit(RecordedRequest request) {
        Map<String, String> form = params(request);
        String sn;
        synchronized (this) {
            sn = form.get("session") == null ? null : level2Sessions.remove(form.get("session"));
        }
        Store.User user = sn == null ? null : store.user(sn);
        if (user == null) return error(404, 5031, "Expired", "This session is no longer valid");
        synchronized (store) {
            user.profile.put("kycLevel", Math.max(2, level(user)));
            user.profile.put("kycIncome", form.get("income"));
            verifyLevel(user, "L2", "Video verification");
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!doctype html><html><body><p>Level 2 submitted.</p></body></html>");
    }

    /**
     * An on-demand KYC update (GUESSED path; the app reads {"2fa": ...} and verifies at
     * /api/v3/kyc/on_demand/verify-2fa, served by Funds): once confirmed the KYC is open for update.
     */
    private MockResponse onDemandInit(RecordedRequest request, Store.User user) {
        if (!"verified".equals(status(user))) return error(422, 5040, "Not possible", "There is no verified KYC to update");
        return funds.confirmStep(request, user, "/api/v3/kyc/on_demand/verify-2fa", () -> {
            synchronized (store) {
                user.profile.put("kycStatus", "update_pending");
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("message", "You can now update your KYC details");
            return body;
        });
    }

    /** The user's GSTIN record (UserGSTIN.init: gstinNumber, status, rejectionReasons, lastSubmittedAt); {} when none is on file. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> gstinOf(Store.User user) {
        synchronized (store) {
            Object gstin = user.profile.get("gstin");
            return gstin == null ? new LinkedHashMap<>() : new LinkedHashMap<>((Map<String, Object>) gstin);
        }
    }

    private static final java.util.regex.Pattern GSTIN_FIELD =
            java.util.regex.Pattern.compile("name=\"gstinNumber\"[^\\r\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n\"?([^\\r\\n\"]*)");

    /** A GSTIN with its certificate (multipart: gstinNumber, gstinCertificate file): kept as submitted (status verifying). */
    private MockResponse submitGstin(RecordedRequest request, Store.User user) {
        String body = request.getBody().clone().readUtf8();
        java.util.regex.Matcher m = GSTIN_FIELD.matcher(body);
        String number = m.find() ? m.group(1).trim().toUpperCase(java.util.Locale.ROOT) : null;
        if (number == null || !number.matches("[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]")) {
            return error(422, 5050, "Invalid GSTIN", "Enter a valid GSTIN");
        }
        if (!body.contains("name=\"gstinCertificate\"")) return error(422, 5051, "Missing certificate", "Attach the GSTIN certificate");
        Map<String, Object> gstin = new LinkedHashMap<>();
        gstin.put("gstinNumber", number);
        gstin.put("status", "verifying");
        gstin.put("rejectionReasons", new ArrayList<>());
        gstin.put("lastSubmittedAt", System.currentTimeMillis());
        synchronized (store) {
            Object current = user.profile.get("gstin");
            if (current instanceof Map && "verifying".equals(((Map<?, ?>) current).get("status"))) {
                return error(409, 5052, "Already submitted", "Your GSTIN is being verified");
            }
            user.profile.put("gstin", gstin);
        }
        return json(200, gstin);
    }

    /**
     * Marks a level verified in the profile's kyc verification stage (members/me: verification_stages [{type kyc,
     * levels [{level, name, status}]}]), which the app reads for the levels done and the current one.
     */
    private static void verifyLevel(Store.User user, String level, String name) {
        markLevel(user, level, name, "verified");
    }

    /** Sets a level's status (verified, or a verifying state while a submitted KYC is reviewed) in the same stage. */
    @SuppressWarnings("unchecked")
    private static void markLevel(Store.User user, String level, String name, String status) {
        Object stages = user.profile.get("verification_stages");
        if (!(stages instanceof List)) return;
        for (Object stage : (List<Object>) stages) {
            if (!(stage instanceof Map) || !"kyc".equals(((Map<String, Object>) stage).get("type"))) continue;
            Object levels = ((Map<String, Object>) stage).get("levels");
            if (!(levels instanceof List)) continue;
            for (Object l : (List<Object>) levels) {
                if (l instanceof Map && level.equals(((Map<String, Object>) l).get("level"))) {
                    ((Map<String, Object>) l).put("status", status);
                    return;
                }
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("level", level);
            entry.put("name", name);
            entry.put("status", status);
            ((List<Object>) levels).add(entry);
        }
    }

    /** "kycLevel" once set here, else the verified levels of the profile's kyc verification stage (members/me). */
    @SuppressWarnings("unchecked")
    private static int level(Store.User user) {
        Object level = user.profile.get("kycLevel");
        if (level instanceof Number) return ((Number) level).intValue();
        int verified = 0;
        Object stages = user.profile.get("verification_stages");
        if (stages instanceof List) {
            for (Object stage : (List<Object>) stages) {
                if (!(stage instanceof Map) || !"kyc".equals(((Map<String, Object>) stage).get("type"))) continue;
                Object levels = ((Map<String, Object>) stage).get("levels");
                if (!(levels instanceof List)) continue;
                for (Object l : (List<Object>) levels) {
                    if (l instanceof Map && "verified".equals(((Map<String, Object>) l).get("status"))) verified++;
                }
            }
        }
        return verified;
    }

    /** "kycStatus" once set here, else verified for a user with a verified level, none otherwise. */
    private static String status(Store.User user) {
        Object status = user.profile.get("kycStatus");
        if (status != null) return status.toString();
        return level(user) > 0 ? "verified" : "none";
    }

    // ---- KYC documents ----

    /** uploaded KYC images: uuid -> [user sn, type, side, byte count] */
    private final Map<String, String[]> documentImages = new HashMap<>();
    private long nextDocument = 1;

    /** The bytes of the multipart file part named name (ISO-8859-1 keeps one char per byte), or null. */
    static String filePart(RecordedRequest request, String name) {
        String type = request.getHeader("Content-Type");
        if (type == null || !type.contains("boundary=")) return null;
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : request.getBody().clone().readString(java.nio.charset.StandardCharsets.ISO_8859_1).split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            if (headers.contains("name=\"" + name + "\"") && headers.contains("filename=")) {
                return part.substring(headerEnd + 4).replaceAll("\r\n$", "");
            }
        }
        return null;
    }

    /**
     * One KYC image (ImageUploadRequest: multipart "image", "type", optional "side" and the "uuid" of a
     * page uploaded before): answered as the app's check (KycVerificationResult.fromJson): status
     * VERIFY with the image's uuid, its key and the fields read from it (the profile's name for the
     * document), or REJECTED with the reasons (no image, an unknown document type).
     */
    private MockResponse documentUpload(RecordedRequest request, Store.User user) {
        Map<String, String> p = params(request);
        String type = p.get("type");
        String side = p.getOrDefault("side", "");
        String image = filePart(request, "image");
        List<Map<String, Object>> reasons = new ArrayList<>();
        if (image == null || image.isEmpty()) reasons.add(reason("no_image", "The image is empty"));
        if (!java.util.Arrays.asList("selfie", "pan", "aadhaar", "passport", "license").contains(type)) {
            reasons.add(reason("unknown_document", "Unknown document type " + type));
        }
        String previous = p.get("uuid");
        synchronized (this) {
            if (previous != null && (documentImages.get(previous) == null || !user.sn().equals(documentImages.get(previous)[0]))) {
                reasons.add(reason("unknown_page", "No uploaded page " + previous));
            }
            Map<String, Object> body = new LinkedHashMap<>();
            if (!reasons.isEmpty()) {
                body.put("status", "REJECTED");
                body.put("reasons", reasons);
                return json(200, body);
            }
            String uuid = "doc-" + (nextDocument++);
            documentImages.put(uuid, new String[]{user.sn(), type, side, String.valueOf(image.length())});
            body.put("status", "VERIFY");
            body.put("uuid", uuid);
            body.put("uuid_key", "id_document[" + type + (side.isEmpty() ? "" : "_" + side) + "_image]");
            body.put("reasons", reasons);
            Map<String, Object> fields = new LinkedHashMap<>();
            Object name = user.profile.get("name");
            if (!"selfie".equals(type) && name != null) {
                Map<String, Object> field = new LinkedHashMap<>();
                field.put("value", String.valueOf(name));
                field.put("confidence", 1.0);
                field.put("format", "text");
                fields.put("id_document[name]", field);
            }
            body.put("fields", fields);
            return json(200, body);
        }
    }

    private static Map<String, Object> reason(String code, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("message", message);
        return r;
    }

    /**
     * The KYC journey's submit (FingerprintCallback: PATCH multipart of the collected id_document[...]
     * fields): the fields join the profile's "kycDocument" and the KYC waits for review
     * (upgrade_requested). Image fields must name the user's own uploads.
     */
    private MockResponse documentSubmit(RecordedRequest request, Store.User user) {
        Map<String, String> p = params(request);
        Map<String, String> document = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().startsWith("id_document[")) document.put(e.getKey(), e.getValue());
        }
        if (document.isEmpty()) return error(422, 4601, "Nothing to submit", "No id_document fields");
        synchronized (this) {
            for (Map.Entry<String, String> e : document.entrySet()) {
                if (!e.getKey().endsWith("_image]")) continue;
                String[] image = documentImages.get(e.getValue());
                if (image == null || !image[0].equals(user.sn())) return error(422, 4602, "Unknown image", "No uploaded image " + e.getValue());
            }
        }
        synchronized (store) {
            user.profile.put("kycDocument", document);
            if (!"verified".equals(user.profile.get("kycStatus"))) user.profile.put("kycStatus", "upgrade_requested");
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", user.profile.get("kycStatus"));
        return json(200, body);
    }
}
