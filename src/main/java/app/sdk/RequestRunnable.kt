/*
 * Runs each SDK network operation as a small suspendable request object: a subclass implements
 * safeRun(), and callers invoke run(), which checks that the SDK core has started, calls safeRun()
 * and maps any failure to an ApiException inside a Result. Device requests go through getDevice(),
 * which returns the cached Device or creates one by posting or fetching it. PATCH and POST
 * responses are parsed back into a Device that replaces the one in Device.deviceHolder. All HTTP
 * calls share one DeviceApiClient, built lazily from the SDK core's API key by SdkInstanceHolder
 * and kept in the companion object. Several message requests pass the server's unread count to
 * MessageStream().h.
 */
package app.sdk

import com.google.firebase.messaging.FirebaseMessaging
import com.fentetec.mobile.sdk.MessageStream
import com.fentetec.mobile.sdk.model.Message
import com.fentetec.mobile.sdk.model.Purchase
import kotlinx.coroutines.tasks.await
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * T is the value produced by safeRun() and carried in the Result of run(); each subclass instance
 * holds the inputs for one request as constructor fields.
 */
internal abstract class RequestRunnable<T> {

    companion object {
        /**
         * Shared by every subclass and set only by SdkInstanceHolder on first access; nothing here
         * clears it, so once built the same client and API key are reused.
         */
        private var instance: DeviceApiClient? = null
        /**
         * Holds no state of its own; each read of its instance property goes back to the companion
         * field above.
         */
        private val instanceProvider: SdkInstanceHolder = SdkInstanceHolder()
    }

    private val createdAtNanos = System.nanoTime()
    var maxRetries = 500

    // ---------------------- DEVICE ---------------------- //
    class CheckNotificationSettingsRunnable : RequestRunnable<Unit>() {
        /**
         * Sends notifications_allowed only when the state saved in the notification store differs
         * from Device.getNotificationState(). The new state is saved only after patchDevice
         * returns, so a failed PATCH keeps the old saved state and the next run compares again.
         */
        override suspend fun safeRun() {
            val device = getDevice()
            val newState = Device.getNotificationState()
            // Uses the shared SdkCore, creating and storing one first if none exists; the same
            // idiom recurs throughout this file.
            val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
            val notificationStatus = fentetecMobile.notifications.store.notificationStatus
            if (notificationStatus.fetchState() == newState)
                return
            val json =
                JSONObject().apply {
                    put("notifications_allowed", Device.getNotificationState())
                }
            // Every partial update in this file nests its fields under a device key, giving
            // {"device": {"notifications_allowed": ...}}.
            val finJson = JSONObject().put("device", json)
            patchDevice(device, finJson)
            notificationStatus.saveState(newState)
        }
    }

    class GetFcmTokenRunnable : RequestRunnable<String?>() {
        override suspend fun safeRun(): String? {
            // Suspends until the Firebase token task completes; a failed task throws here, and
            // run() turns that into a failed Result.
            return FirebaseMessaging.getInstance().token.await()
        }
    }

    class PutUserIdRunnable(private val userId: String?) : RequestRunnable<Unit>() {
        override suspend fun safeRun() {
            val device = getDevice()
            // The local field is set before the request and the JSON reads it back from the
            // device. A null id is sent as JSONObject.NULL because putting a Kotlin null would
            // remove the key instead of sending an explicit null.
            device.userId.set(userId)
            val json =
                JSONObject().apply {
                    val value = device.userId.get() ?: JSONObject.NULL
                    put("user_id", value)
                }
            val finJson = JSONObject().put("device", json)
            patchDevice(device, finJson)
        }
    }

    class PutUserEmailRunnable(private val userEmail: String?) : RequestRunnable<Unit>() {
        override suspend fun safeRun() {
            val device = getDevice()
            // The email is kept in device.clientId and sent as user_email, with null sent as
            // JSONObject.NULL for the same reason as in PutUserIdRunnable.
            device.clientId.set(userEmail)
            val json =
                JSONObject().apply {
                    val value = device.clientId.get() ?: JSONObject.NULL
                    put("user_email", value)
                }

            val finJson = JSONObject().put("device", json)
            patchDevice(device, finJson)
        }
    }

    class UpdateDeviceRunnable : RequestRunnable<Device>() {
        override suspend fun safeRun(): Device {
            val device = getDevice()
            // A null body makes patchDevice send the full DeviceRequest(device).prepare() JSON, so
            // every device field is pushed and the parsed server copy is returned.
            return patchDevice(device, null)
        }
    }

    class SetWrapperInfoRunnable(
        private val wrapperName: String,
        private val wrapperVersion: String,
    ) : RequestRunnable<Unit>() {
        override suspend fun safeRun() {
            val device = getDevice()
            // The wrapper name and version are stored in device.pushNotificationsId and
            // device.advertisingId and read back from there for the body; putOpt leaves out a key
            // whose value is null.
            device.pushNotificationsId.set(wrapperName)
            device.advertisingId.set(wrapperVersion)
            val json =
                JSONObject().apply {
                    putOpt("wrapper_name", device.pushNotificationsId.get())
                    putOpt("wrapper_version", device.advertisingId.get())
                }
            val finJson = JSONObject().put("device", json)
            patchDevice(device, finJson)
        }
    }

    class RefreshFcmTokenRunnable(private val fcmToken: String?) : RequestRunnable<Unit>() {
        override suspend fun safeRun() {
            // Null or empty tokens fail before any device lookup or request is made.
            if (fcmToken.isNullOrEmpty()) {
                throw IllegalArgumentException("No FCM token received")
            }

            val device = getDevice()
            if (fcmToken == device.getPushToken()) return // token has not changed

            // The old token is kept so the local device can be rolled back, and the new one is set
            // first so prepareWithToken() reads it.
            val previousToken = device.getPushToken()
            device.setPushToken(fcmToken)
            try {
                val json = DeviceRequest(device).prepareWithToken().json()
                patchDevice(device, json)
            } catch (t: Throwable) {
                // Restoring the previous token after a failed PATCH keeps the local device in step
                // with the server, so a retry with the same token is not skipped as unchanged by
                // the check above.
                device.setPushToken(previousToken)
                throw t
            }
        }
    }

    // ---------------------- EVENTS ---------------------- //

    class PostEventsRunnable(private val storageManager: EventStorage) : RequestRunnable<Unit>() {
        override suspend fun safeRun() {
            // Both lists are read before sending. On any failure they are passed back to
            // saveEvents and saveCustomEvents before the error is rethrown, so run() still reports
            // the failure.
            val events = storageManager.getEvents()
            val customEvents = storageManager.getCustomEvents()
            try {
                val sessionJson = buildSessionJson(events, customEvents)
                instanceProvider.instance.apiService.postEvents(getDeviceId(), sessionJson)
                if (BuildConfig.DEBUG) {
                    val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
                    fentetecMobile.logger.debug("a0\$n", "Events Sent: $sessionJson")
                }
            } catch (ex: Throwable) {
                if (BuildConfig.DEBUG) {
                    val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
                    fentetecMobile.logger.error(
                        "a0\$n",
                        "Failed to send Events, saving back to cache...: ${ex.localizedMessage}",
                    )
                }
                storageManager.saveEvents(events)
                storageManager.saveCustomEvents(customEvents)
                throw ex
            }
        }

        /**
         * Produces {"session": {"events": [...], "custom_events": [...]}}, leaving out either
         * array when its list is empty; with both lists empty the result is {"session": {}}. A
         * JSONException is logged in debug builds only, and since put("session") is the last step,
         * the returned object then has no session key at all.
         */
        fun buildSessionJson(
            events: List<Event>,
            customEvents: List<CustomEvent>,
        ): JSONObject {
            return JSONObject().apply {
                val session = JSONObject()
                try {
                    if (events.isNotEmpty()) {
                        val eventsJson =
                            JSONArray().apply {
                                for (event in events) {
                                    put(event.toJson())
                                }
                            }
                        session.put("events", eventsJson)
                    }
                    if (customEvents.isNotEmpty()) {
                        val customEventsJson =
                            JSONArray().apply {
                                for (customEvent in customEvents) {
                                    put(customEvent.toJson())
                                }
                            }
                        session.put("custom_events", customEventsJson)
                    }
                    put("session", session)
                } catch (ex: JSONException) {
                    if (BuildConfig.DEBUG) {
                        val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
                        fentetecMobile.logger.error(
                            "a0\$n",
                            "Error building event session JSON: ${ex.localizedMessage}",
                        )
                    }
                }
            }
        }
    }

    class PurchaseRunnable(private val purchase: Purchase) : RequestRunnable<Unit>() {
        override suspend fun safeRun() {
            // The body is exactly Purchase.toJSON(), sent under the current device ID.
            val json = purchase.toJSON()
            instanceProvider.instance.apiService.purchase(getDeviceId(), json)
        }
    }

    // ---------------------- MESSAGES ---------------------- //

    class GetInAppMessageRunnable : RequestRunnable<Message?>() {
        override suspend fun safeRun(): Message? {
            // unread_count is optional here: when the key is present its value must be a boxed
            // Int, otherwise getOrThrow() below aborts the call before the message is read. A JSON
            // null passes has() but fails the Int check.
            val response = instanceProvider.instance.apiService.getInAppMessage(getDeviceId())
            if (response.has("unread_count")) {
                val unreadCountResult: Result<Int> =
                    try {
                        val value = response.get("unread_count")
                        // Only an Int is accepted, so a value that org.json parsed as Long or
                        // Double, or a string such as "3", is reported as a type mismatch rather
                        // than coerced.
                        if (value is Int) {
                            Result.success(value)
                        } else {
                            val error =
                                "Requested JSON type \"${Int::class.javaObjectType.kotlin}\" for key \"unread_count\" does not match actual \"${value::class}\""
                            val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
                            fentetecMobile.logger.error("FentetecMobile", error)
                            Result.failure(IllegalArgumentException(error))
                        }
                    } catch (ex: JSONException) {
                        Result.failure(ex)
                    }
                // getOrThrow() rethrows the IllegalArgumentException or JSONException, so a
                // malformed count fails the whole request.
                MessageStream().h(unreadCountResult.getOrThrow())
            }
            var message: Message? = null
            // isNull is true both for a missing key and for JSON null, and either case returns
            // null instead of a Message.
            if (!response.isNull("message")) {
                val messageResult: Result<JSONObject> =
                    try {
                        val value = response.get("message")
                        if (value is JSONObject) {
                            Result.success(value)
                        } else {
                            val error =
                                "Requested JSON type \"${JSONObject::class}\" for key \"message\" does not match actual \"${value::class}\""
                            val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
                            fentetecMobile.logger.error("FentetecMobile", error)
                            Result.failure(IllegalArgumentException(error))
                        }
                    } catch (ex: JSONException) {
                        Result.failure(ex)
                    }
                // A message value that is present but not a JSON object throws here instead of
                // returning null.
                message = Message(messageResult.getOrThrow())
            }
            return message
        }
    }

    class GetMessageRunnable(private val messageId: String) : RequestRunnable<Message>() {
        override suspend fun safeRun(): Message {
            val apiService = instanceProvider.instance.apiService
            // Unlike the in-app variant, message is required: a missing key makes get() throw
            // JSONException, which is captured and rethrown by getOrThrow().
            val response = apiService.getMessage(getDeviceId(), messageId)
            val messageResult: Result<JSONObject> =
                try {
                    val value = response.get("message")
                    if (value is JSONObject) {
                        Result.success(value)
                    } else {
                        val error =
                            "Requested JSON type \"${JSONObject::class}\" for key \"message\" does not match actual \"${value::class}\""
                        val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
                        fentetecMobile.logger.error("FentetecMobile", error)
                        Result.failure(IllegalArgumentException(error))
                    }
                } catch (ex: JSONException) {
                    Result.failure(ex)
                }
            // Only the inner message object is passed to Message, not the whole response.
            return Message(messageResult.getOrThrow())
        }
    }

    class GetMessageUnreadCountRunnable : RequestRunnable<Int>() {
        override suspend fun safeRun(): Int {
            // The outer catch only logs a warning and rethrows, so every failure from the request
            // or the parse still reaches run().
            try {
                val response = instanceProvider.instance.apiService.getUnreadCount(getDeviceId())
                val unreadCountResult: Result<Int> =
                    try {
                        val value = response.get("unread_count")
                        if (value is Int) {
                            Result.success(value)
                        } else {
                            val error =
                                "Requested JSON type \"${Int::class.javaObjectType.kotlin}\" for key \"unread_count\" does not match actual \"${value::class}\""
                            val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
                            fentetecMobile.logger.error("FentetecMobile", error)
                            Result.failure(IllegalArgumentException(error))
                        }
                    } catch (ex: JSONException) {
                        Result.failure(ex)
                    }
                val unreadCount = unreadCountResult.getOrThrow()
                // The count is passed to MessageStream().h before it is returned, and only when it
                // parsed as an Int.
                MessageStream().h(unreadCount)
                return unreadCount
            } catch (e: Throwable) {
                val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
                fentetecMobile.logger.warn(
                    "FentetecMobile",
                    "Unable to retrieve unread Message count: $e",
                )
                throw e
            }
        }
    }

    class GetMessagesRunnable : RequestRunnable<List<Message>>() {
        override suspend fun safeRun(): List<Message> {
            val response = instanceProvider.instance.apiService.getMessages(getDeviceId())
            // optInt gives 0 when unread_count is missing or not numeric, so this step never fails
            // the request, unlike the strict Int checks in the other message requests.
            MessageStream().h(response.optInt("unread_count"))
            val messages = ArrayList<Message>()
            val messagesResult: Result<JSONArray> =
                try {
                    val value = response.get("messages")
                    if (value is JSONArray) {
                        Result.success(value)
                    } else {
                        val error =
                            "Requested JSON type \"${JSONArray::class}\" for key \"messages\" does not match actual \"${value::class}\""
                        val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
                        fentetecMobile.logger.error("FentetecMobile", error)
                        Result.failure(IllegalArgumentException(error))
                    }
                } catch (ex: JSONException) {
                    Result.failure(ex)
                }
            // A missing or mistyped messages value is logged in debug builds and rethrown, failing
            // the request.
            val messagesJSON =
                messagesResult.getOrElse { ex ->
                    if (BuildConfig.DEBUG) {
                        val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
                        fentetecMobile.logger.debug("FentetecMobile", "Messages JSON invalid: $response")
                    }
                    throw ex
                }
            // Entries that are not JSON objects are skipped, so an array like [{...}, 5, {...}]
            // yields two messages.
            for (i in 0 until messagesJSON.length()) {
                val json = messagesJSON.optJSONObject(i)
                if (json != null) {
                    messages.add(Message(json))
                } else {
                    if (BuildConfig.DEBUG) {
                        val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
                        fentetecMobile.logger.debug(
                            "FentetecMobile",
                            "Message JSON invalid: $json",
                        )
                    }
                }
            }
            return messages
        }
    }

    class PostMessagesMarkAsReadRunnable(private val messages: List<Message>) :
        RequestRunnable<Unit>() {
        override suspend fun safeRun() {
            // A JSONException while building the body is only logged in debug builds and not
            // rethrown, so the request is still sent with whatever postJson holds.
            val postJson = JSONObject()
            try {
                postJson.put(
                    "message_ids",
                    JSONArray().apply {
                        for (message in messages) {
                            // Only each message's messageID is sent, as {"message_ids": [id1,
                            // id2]}.
                            put(message.messageID)
                        }
                    },
                )
            } catch (e: JSONException) {
                if (BuildConfig.DEBUG) {
                    val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
                    fentetecMobile.logger.warn(
                        "PostMessagesMarkAsRead",
                        "Failed convert Messages to JSON: ${e.localizedMessage}",
                    )
                }
            }

            val apiService = instanceProvider.instance.apiService
            val response = apiService.markAsRead(getDeviceId(), postJson)
            val unreadCountResult: Result<Int> =
                try {
                    val value = response.get("unread_count")
                    if (value is Int) {
                        Result.success(value)
                    } else {
                        val error =
                            "Requested JSON type \"${Int::class.javaObjectType.kotlin}\" for key \"unread_count\" does not match actual \"${value::class}\""
                        val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
                        fentetecMobile.logger.error("FentetecMobile", error)
                        Result.failure(IllegalArgumentException(error))
                    }
                } catch (e: JSONException) {
                    Result.failure(e)
                }
            // A missing or mistyped unread_count after the request only logs a warning; the call
            // still completes successfully.
            if (unreadCountResult.isSuccess) {
                MessageStream().h(unreadCountResult.getOrThrow())
            } else {
                val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
                fentetecMobile.logger.warn(
                    "FentetecMobile",
                    "Unable to update unread Message count.",
                )
            }
        }
    }

    class DeleteMessageRunnable(private val messageId: String) : RequestRunnable<Unit>() {
        override suspend fun safeRun() {
            // Nothing is read from the response; success depends only on the call not throwing.
            instanceProvider.instance.apiService.deleteMessage(getDeviceId(), messageId)
        }
    }

    class GetMessageHtmlRunnable(private val message: Message) : RequestRunnable<String>() {
        /**
         * link_message types load HTML from the message's content URL without using the device ID;
         * every other type is fetched by device ID and message ID.
         */
        override suspend fun safeRun() =
            when (message.type) {
                "link_message" -> {
                    val url = message.contentURL ?: ""
                    instanceProvider.instance.apiService.getMessageHtmlFromUrl(url)
                }
                else -> {
                    instanceProvider.instance.apiService.getMessageHtml(
                        getDeviceId(),
                        message.messageID,
                    )
                }
            }
    }

    // ---------------------- CALLS ---------------------- //

    suspend fun createDevice(): Device {
        // The new Device goes into the holder before any request. Without a device ID it is posted
        // as new; with one, findOrCreateDevice looks it up and posts only on a 404.
        val device = Device()
        Device.deviceHolder.set(device)
        if (!device.hasDeviceID()) {
            return postDevice(device)
        } else {
            return findOrCreateDevice(device)
        }
    }

    suspend fun getDevice(): Device {
        // A device is created only when none is cached, and only then is a get_token job with
        // GetFcmTokenRunnable scheduled on the SDK queue.
        return Device.getCachedDevice() ?: createDevice().also { device ->
            // fetch fcm token to start with
            val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
            Scheduler.schedule(
                fentetecMobile.queue,
                "get_token",
                GetFcmTokenRunnable(),
                ValueHolder(device),
                {},
            )
        }
    }

    suspend fun postDevice(device: Device): Device {
        // Posts the full prepared device JSON, then replaces the holder's device with the parsed
        // response.
        val response =
            instanceProvider.instance.apiService.post(DeviceRequest(device).prepare().json())
        val parsedDevice = DeviceRequest.parse(device, response)
        Device.deviceHolder.set(parsedDevice)
        return parsedDevice
    }

    suspend fun patchDevice(device: Device, json: JSONObject?): Device {
        // A null json means a full update; callers pass a {"device": {...}} fragment to change
        // only selected fields.
        val update = json ?: DeviceRequest(device).prepare().json()
        val response =
            instanceProvider
                .instance
                .apiService
                .patch(getDeviceIdFor(device), update)
        // The response is merged through DeviceRequest.parse and stored, so the holder reflects
        // the server's view after every PATCH.
        val parsedDevice = DeviceRequest.parse(device, response)
        Device.deviceHolder.set(parsedDevice)
        return parsedDevice
    }

    suspend fun findOrCreateDevice(device: Device): Device {
        return try {
            val response =
                instanceProvider
                    .instance
                    .apiService
                    .fetchDevice(getDeviceIdFor(device))
            // A successful fetch returns the parsed device without storing it in
            // Device.deviceHolder; only the 404 path through postDevice stores its result.
            DeviceRequest.parse(device, response)
        } catch (t: Throwable) {
            // A c.d failure whose a equals 404 falls back to postDevice; any other code or
            // exception type is rethrown.
            if (t is com.fentetec.mobile.sdk.internal.c.d && t.a == 404) {
                postDevice(device)
            } else {
                throw t
            }
        }
    }

    suspend fun getDeviceId(): String {
        // Goes through getDevice(), so the first call may create or fetch the device before
        // returning its ID.
        return getDeviceIdFor(getDevice())
    }

    suspend fun getDeviceIdFor(device: Device): String {
        // A device without an ID fails with ApiException(-1, ...), which run() passes through
        // unchanged.
        return device.getDeviceID() ?: throw ApiException(-1, "Device ID is null")
    }

    /**
     * Subclasses put their request here; it is called only from run(), after the started check.
     */
    abstract suspend fun safeRun(): T

    /**
     * Failures are normalised. An ApiException passes through unchanged. A
     * com.fentetec.mobile.sdk.internal.c.d keeps its `a` value as the code. Anything else,
     * including the check() below and the API key require(), is wrapped as ApiException(200,
     * cause).
     */
    suspend fun run(): Result<T> =
        runCatching {
            // The started check runs before safeRun(), so no request is made until the SDK core
            // reports isStarted.
            val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
            check(fentetecMobile.isStarted) {
                "startEngine() must be called first. Make sure you're calling startEngine() from your Application's onCreate method."
            }
            if (BuildConfig.DEBUG) {
                fentetecMobile.logger.debug(
                    "FentetecMobile",
                    "Running RequestRunnable: ${javaClass.canonicalName}",
                )
            }
            // Whatever safeRun() returns becomes the success value of the Result.
            safeRun()
        }.let { result ->
            val error = result.exceptionOrNull() ?: return@let result
            Result.failure(
                when (error) {
                    is ApiException -> error
                    is com.fentetec.mobile.sdk.internal.c.d -> ApiException(error.a, error.message ?: "")
                    else -> ApiException(200, error)
                }
            )
        }

    /**
     * The client is created on the first read of instance and reused after that; the API key is
     * read and checked only on that first read.
     */
    class SdkInstanceHolder {
        val instance: DeviceApiClient
            get() {
                if (RequestRunnable.instance == null) {
                    val fentetecMobile = SdkCore.instance ?: SdkCore().also { SdkCore.instance = it }
                    val apiKey = fentetecMobile.apiKey
                    require(!apiKey.isNullOrEmpty()) {
                        "API Key was null or empty, please supply a valid API Key"
                    }
                    RequestRunnable.instance =
                        DeviceApiClient(
                            apiKey,
                        )
                }
                // Non-null here because the branch above assigns the field whenever it was null.
                return RequestRunnable.instance!!
            }
    }
}
