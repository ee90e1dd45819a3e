package unnamed

import android.content.Context
import java.util.Date

/**
 * Менеджер сессий приложения.
 * Управляет жизненным циклом сессии, проверяет её актуальность, сохраняет и восстанавливает данные из хранилища.
 * Обеспечивает потокобезопасность при изменении сессии.
 */
internal class UserSessionManager(
    private val context: Context,
    private val env: AdRequest,
) {

    // Состояние сессии
    private var session: UserSession2? = null

    // Мьютекс для синхронизации
    private val lock = Any()

    // Инициализация состояния сессии при старте
    init {
        // Загружаем сохранённую сессию (если есть)
        val store = PushHelper.getRepository(context, env).storage.sessionStore as LocalSessionStore
        // Any read or decode failure is logged and treated as "no saved session". The first
        // processSession call then starts a new session.
        val saved = try {
            store.preferenceHolder.preferences.getString("user_session", null)
                ?.let { JsonConfig.json.decodeFromString(SerializedSession.serializer(), it) }
        } catch (e: Throwable) {
            Logger.log(store.sdkInstance.logger(), 1, e, null, StoreLogMessage(store, 10), 4)
            null
        }
        // Only the first stored traffic source is restored. saveSession writes at most one.
        session = saved?.let {
            UserSession2(
                id = it.id,
                startTime = it.startTime,
                referrer = it.trafficSources.firstOrNull()
                    ?.let { ent ->
                        TrafficSource(
                            ent.source, ent.medium, ent.campaignName, ent.campaignId,
                            ent.content, ent.term, ent.referrerUrl, ent.extras
                        )
                    },
                lastActivity = it.lastActivity,
            )
        }
    }

    companion object

    /** Завершает текущую сессию приложения и очищает сохранённые данные. */
    fun resetSession() {
        synchronized(lock) {
            Logger.log(env.logger(), 0, null, null, LogSessionAction(this, 13), 7)
            // After clearing, the next processSession call sees no session and starts a new one.
            session = null
            PushHelper.getRepository(context, env).clearData()
        }
    }

    /**
     * Обрабатывает событие запуска: определяет источник трафика по ссылке или параметрам
     * и передаёт его на проверку сессии.
     * @param data Полезная нагрузка из события запуска.
     */
    fun handleLaunch(data: DeepLinkData) {
        Logger.log(env.logger(), 0, null, null, SwitchedInvoker(10, this, data), 7)
        session?.let { Logger.log(env.logger(), 0, null, null, LogSessionStep(this, 4), 7) }
        // When the account is disabled, the launch is ignored and the session is left unchanged.
        if (!AccountStateChecker.isAccountEnabled(env)) return

        try {
            Logger.log(env.logger(), 0, null, null, LogSessionStep(this, 5), 7)
            val parser = PushOptOutHandler(env, 3)

            // Order matters here. A URI that parses to an empty source falls through to the
            // extras, then to the default source.
            val referrer = data.uri?.let { parser.parseUri(it).takeIf { !UserValidator.isEmptySource(it) } }
                ?: data.extras?.let { parser.parseBundle(it).takeIf { !UserValidator.isEmptySource(it) } }
                ?: TrafficSource.defaultSource()

            Logger.log(env.logger(), 0, null, null, LogSessionResult(this, referrer, 1), 7)

            processSession(context, referrer)
        } catch (e: Throwable) {
            Logger.log(env.logger(), 1, e, null, LogSessionStep(this, 6), 4)
        }
    }

    /**
     * Обрабатывает полученный источник трафика.
     * Решение о сессии принимается в синхронизированном методе [processSession].
     *
     * @param referrer Полученные данные об источнике трафика.
     */
    fun updateTrafficSource(referrer: TrafficSource?) {
        try {
            Logger.log(env.logger(), 0, null, null, LogSessionResult(this, referrer, 0), 7)
            if (!AccountStateChecker.isAccountEnabled(env)) return

            processSession(context, referrer)
        } catch (e: Throwable) {
            Logger.log(env.logger(), 1, e, null, LogSessionStep(this, 0), 4)
        }
    }

    /**
     * Принудительно завершает текущую сессию и инициирует новую,
     * используя предоставленные данные об источнике трафика.
     *
     * @param referrer Данные об источнике трафика для новой сессии.
     */
    private fun expireAndStartNewSession(context: Context, referrer: TrafficSource?) {
        // processSession calls this while already holding the same monitor. JVM monitors are
        // reentrant, so this nested lock does not deadlock.
        synchronized(lock) {
            Logger.log(env.logger(), 0, null, null, LogSessionAction(this, 7), 7)
            // The flush and the expiry event both run before createNewSession replaces the
            // session.
            SessionEvents.flush(context, env)
            SessionEvents.dispatch(context, env, SessionEventType.USER_SESSION_EXPIRED)
            createNewSession(context, referrer)
        }
    }

    /**
     * Создает новый экземпляр сессии пользователя, сохраняет его в хранилище
     * и оповещает о смене сессии.
     * @param referrer Данные об источнике трафика для новой сессии.
     */
    private fun createNewSession(context: Context, referrer: TrafficSource?) {
        val now = System.currentTimeMillis()
        val newSession = UserSession2(
            id = StringUtils2.generateId(),
            startTime = DateFormatter.format(Date(now)),
            referrer = referrer,
            lastActivity = now
        )
        // The in-memory session is replaced before saving. A failed save is only logged, so memory
        // then holds the new session while storage may not.
        session = newSession
        Logger.log(env.logger(), 0, null, null, LogSessionStep(this, 3), 7)

        saveSession(context, newSession)
        Logger.log(env.logger(), 0, null, null, LogSessionUpdate(newSession, 0), 7)

        val notifier = NotifierProvider.getNotifier(env)
        Logger.log(notifier.sdkInstance.logger(), 0, null, null, SwitchedInvoker(29, notifier, newSession), 7)

        val dataBuilder = EventDataBuilder(newSession, 13)
        notifier.notifyEvent(
            SessionChangeEvent(
                eventType = UserEventType.SESSION_CHANGED,
                isNewSession = true,
                eventData = EventData().apply { dataBuilder.invoke(this) }
            )
        )
    }

    /**
     * Основной синхронизированный метод для принятия решения о сессии.
     * Вызывает [expireAndStartNewSession] для создания новой сессии
     * либо уточняет источник текущей.
     *
     * @param referrer Данные об источнике трафика из события.
     */
    private fun processSession(context: Context, referrer: TrafficSource?) {
        synchronized(lock) {
            Logger.log(env.logger(), 0, null, null, LogSessionUpdate(27, this, referrer), 7)
            val currentSession = session

            // Without a session, a new one is always started, even for an empty referrer.
            if (currentSession == null) {
                Logger.log(env.logger(), 0, null, null, LogSessionAction(this, 8), 7)
                expireAndStartNewSession(context, referrer)
                return
            }

            Logger.log(env.logger(), 0, null, null, LogSessionStep(this, 1), 7)
            val currentSession2 = session
            val now = System.currentTimeMillis()

            // Integer division truncates, so "<= 3" accepts 0 to 3999 ms: 3999 ms gives 3 and
            // passes, while 4000 ms gives 4 and fails. A start time later than now gives a
            // negative value and also passes.
            val isAnonymousUserSession = currentSession2 != null
                    && UserValidator.isEmptySource(currentSession2.referrer) // Текущая сессия без источника
                    && (now - DateFormatter.parse(currentSession2.startTime).time) / 1000 <= 3 // И создана менее 4 секунд назад

            if (isAnonymousUserSession) {
                // Сценарий 1: Это короткая сессия без источника. Просто "уточняем" ее источник, не создавая новую.
                Logger.log(env.logger(), 0, null, null, LogSessionAction(this, 9), 7)
                // Only the source is refined; id, startTime and lastActivity stay unchanged.
                session?.referrer = referrer
                saveSession(context, session)
                Logger.log(env.logger(), 0, null, null, LogSessionStep(this, 2), 7)
                return
            }

            // Сценарий 2: Это ОБЫЧНАЯ логика. Применяем таймаут и сравнение источников.
            Logger.log(env.logger(), 0, null, null, LogSessionAction(this, 10), 7)
            // The session expires only when lastActivity plus the timeout is strictly below now.
            // For example, lastActivity 1000 and timeout 1800000 expire at now 1800001 but not at
            // 1800000.
            val isSessionTimedOut =
                (session?.lastActivity ?: 0L) + env.config().sessionConfig.timeoutMillis < System.currentTimeMillis()

            if (isSessionTimedOut) {
                // Если сессия просрочена, ВСЕГДА начинаем новую.
                Logger.log(env.logger(), 0, null, null, LogSessionAction(this, 11), 7)
                expireAndStartNewSession(context, referrer)
            } else {
                // Если сессия активна, начинаем новую ТОЛЬКО если источник КАРДИНАЛЬНО изменился.
                val oldRef = session?.referrer
                // Only two cases count as a change: an empty source becoming non-empty, or two
                // non-empty sources that are not equal. A non-empty source becoming empty, or
                // empty staying empty, keeps the current session.
                val refChanged =
                    (UserValidator.isEmptySource(oldRef) && !UserValidator.isEmptySource(referrer)) || // Источника не было, теперь он есть
                            (!UserValidator.isEmptySource(oldRef) && !UserValidator.isEmptySource(referrer) && oldRef != referrer) // Поменялись источники

                if (refChanged) {
                    Logger.log(env.logger(), 0, null, null, LogSessionAction(this, 12), 7)
                    expireAndStartNewSession(context, referrer)
                }
            }
        }
    }

    /**
     * Сохраняет данные сессии в хранилище.
     */
    private fun saveSession(context: Context, session: UserSession2?) {
        // A null session writes nothing.
        if (session == null) return
        val pref = PushHelper.getRepository(context, env)
        // A null referrer is stored as an empty list, which restores as a null referrer.
        val normalizedSession = SerializedSession(session.lastActivity, session.id, listOfNotNull(session.referrer?.let {
            TrafficSourceEntity(
                it.source, it.medium, it.campaignName, it.campaignId,
                it.content, it.term, it.referrerUrl, it.extras
            )
        }), session.startTime)
        val store = pref.storage.sessionStore as LocalSessionStore
        try {
            store.preferenceHolder.preferences.putString(
                "user_session",
                JsonConfig.json.encodeToJsonElement(SerializedSession.serializer(), normalizedSession).toString()
            )
        } catch (e: Throwable) {
            Logger.log(store.sdkInstance.logger(), 1, e, null, StoreLogMessage(store, 26), 4)
        }
    }
}
