/*
 * Wraps one captured string in a single-argument function whose behaviour is fixed by kind. invoke
 * casts its input to the type the chosen branch needs and combines it with the string through a
 * helper call, a preferences write or a SQL statement. Each branch that takes a DbConnection binds
 * the string to its one placeholder and closes the statement in a finally block. The secondary
 * constructors fix kind at 9 or 17 and keep only the string.
 */
package unnamed

import androidx.work.impl.model.WorkTypeConverters
import android.content.SharedPreferences

import androidx.work.impl.WorkDatabase

import kotlin.text.StringsKt

import zendesk.conversationkit.android.model.MessageAction
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository
import zendesk.messaging.android.internal.conversationscreen.cache.MessagingUIPersistence
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.storage.android.internal.BasicStorage

/**
 * Single-argument callback that captures a string and runs the action selected by [kind].
 */
public class WorkDatabaseQuery(@JvmField public val argument: String, @JvmField public val kind: Int) : (Any?) -> Any? {

    /**
     * The binder argument is not stored. It only selects kind 9.
     */
    public constructor(binder: PropertyBinder, argument: String) : this(argument, 9)

    /**
     * The sessionSync argument is not stored. It only selects kind 17.
     */
    public constructor(argument: String, sessionSync: SessionSync) : this(argument, 17)

    override fun invoke(obj: Any?): Any? {
        val str = this.argument
        // Each branch casts obj with as, so an input of the wrong type throws ClassCastException.
        // Any kind not listed, such as 20 or a negative value, falls to the last branch.
        return when (kind) {
            0 -> BasicStorage.b(str, obj as SharedPreferences.Editor)
            1 -> zendesk.ui.android.conversation.carousel.q(str, obj as SemanticsReceiver)
            2 -> zendesk.ui.android.conversation.header.m(str, obj as SemanticsReceiver)
            3 -> zendesk.ui.android.conversations.cell.d(str, obj as SemanticsReceiver)
            4 -> ConversationScreenRepository.b(str, obj as MessagingUIPersistence)
            5 -> ConversationScreenRepository.a(str, obj as MessagingUIPersistence)
            6 -> {
                val connection = obj as DbConnection
                // Bind index 1 is the first placeholder. The finally block closes the statement
                // even if binding or reading throws.
                val statement = connection.compileQuery("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
                try {
                    statement.bindString(1, str)
                    // COUNT(*)>0 yields 0 or 1, so this is true only when a row was read and it
                    // holds 1, meaning some dependency names the string as prerequisite.
                    statement.moveToNext() && statement.getLong(0).toInt() != 0
                } finally {
                    statement.close()
                }
            }
            7 -> {
                val connection = obj as DbConnection
                val statement = connection.compileQuery("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
                try {
                    statement.bindString(1, str)
                    val arrayList = ArrayList<String>()
                    while (statement.moveToNext()) {
                        arrayList.add(statement.getString(0))
                    }
                    arrayList
                } finally {
                    statement.close()
                }
            }
            8 -> {
                val connection = obj as DbConnection
                // The result is true only when the work spec has no dependency whose
                // prerequisite's state is other than 2. With no dependency rows at all, COUNT is 0
                // and the result is true.
                val statement = connection.compileQuery("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
                try {
                    statement.bindString(1, str)
                    statement.moveToNext() && statement.getLong(0).toInt() != 0
                } finally {
                    statement.close()
                }
            }
            9 -> {
                val bag = obj as PropertyBag
                // Stores the string under PropertyBinder.KEY before binding, then returns null
                // whatever bind does.
                bag.put(PropertyBinder.KEY, str)
                PropertyBinder.bind(bag, str)
                null
            }
            10 -> {
                val receiver = obj as SemanticsReceiver
                SemanticsSetters.setLabel(str, receiver)
                // Kinds 10 and 11 run the same steps: set the label, then pass 5 to setKind.
                SemanticsSetters.setKind(receiver, 5)
                Unit
            }
            11 -> {
                val receiver = obj as SemanticsReceiver
                SemanticsSetters.setLabel(str, receiver)
                SemanticsSetters.setKind(receiver, 5)
                Unit
            }
            // True when the entry's value equals the string. A null value gives false.
            12 -> (obj as Map.Entry<*, *>).value == str
            13 -> zendesk.ui.android.conversation.composer.p(str, obj as SemanticsReceiver)
            14 -> zendesk.ui.android.conversation.messagelabel.b(str, obj as SemanticsReceiver)
            15 -> MessageLogView.m(str, obj as MessageAction.Reply)
            16 -> zendesk.ui.android.common.noticemessage.a(str, obj as SemanticsReceiver)
            17 -> {
                AppPreferences.putString("Wazirx_App_Device_Id", str)
                // Ignores obj. It stores the string under a fixed preferences key and then calls
                // sync(false, null).
                SessionSync.sync(false, null)
                Unit
            }
            18 -> zendesk.ui.android.conversation.optionmenuitem.a(str, obj as SemanticsReceiver)
            19 -> {
                val connection = obj as DbConnection
                val statement = connection.compileQuery("SELECT long_value FROM Preference where `key`=?")
                try {
                    statement.bindString(1, str)
                    // Null is returned both when no row matches the key and when long_value is SQL
                    // NULL, so callers cannot tell the two apart.
                    var l: Long? = null
                    if (statement.moveToNext()) {
                        if (!statement.isNull(0)) {
                            l = statement.getLong(0)
                        }
                    }
                    l
                } finally {
                    statement.close()
                }
            }
            21 -> {
                val workDatabase = obj as WorkDatabase
                val mapper = WorkSpecMappers.LIST_MAPPER
                val systemIdInfoDao = workDatabase.w()
                // The object w() returns both supplies the database for the transaction and goes
                // to the handler with the string. The runner's result must be a List, or the cast
                // throws before LIST_MAPPER maps it.
                val handler = ResultHandler(13, str, systemIdInfoDao)
                val result = mapper.apply(TransactionRunner.execute(systemIdInfoDao.database, true, true, handler) as List<*>)
                result as List<*>
            }
            22 -> {
                var text = obj as String
                // For argument "ab": if H(text) holds, text "x" becomes "ab" because it is
                // shorter, while "xyz" stays. Otherwise "x" becomes "abx".
                if (StringsKt.H(text)) {
                    if (text.length < str.length) {
                        text = str
                    }
                    text
                } else {
                    str + text
                }
            }
            23 -> {
                val connection = obj as DbConnection
                val statement = connection.compileQuery("DELETE FROM SystemIdInfo where work_spec_id=?")
                try {
                    statement.bindString(1, str)
                    // The delete is issued through one moveToNext call. Its boolean is discarded
                    // and Unit is returned.
                    statement.moveToNext()
                    Unit
                } finally {
                    statement.close()
                }
            }
            24 -> zendesk.ui.android.conversation.waittimebanner.c(str, obj as SemanticsReceiver)
            25 -> zendesk.ui.android.conversation.waittimebanner.k(str, obj as SemanticsReceiver)
            26 -> {
                val connection = obj as DbConnection
                // Collects every name row for the work spec in cursor order. No match gives an
                // empty list.
                val statement = connection.compileQuery("SELECT name FROM workname WHERE work_spec_id=?")
                try {
                    statement.bindString(1, str)
                    val arrayList = ArrayList<String>()
                    while (statement.moveToNext()) {
                        arrayList.add(statement.getString(0))
                    }
                    arrayList
                } finally {
                    statement.close()
                }
            }
            27 -> {
                val connection = obj as DbConnection
                // As with the SystemIdInfo delete, one step issues the statement and Unit is
                // returned.
                val statement = connection.compileQuery("DELETE from WorkProgress where work_spec_id=?")
                try {
                    statement.bindString(1, str)
                    statement.moveToNext()
                    Unit
                } finally {
                    statement.close()
                }
            }
            28 -> {
                val connection = obj as DbConnection
                // Returns ids of work specs tagged with the string whose state is not 2, 3 or 5.
                // No match gives an empty list.
                val statement = connection.compileQuery("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)")
                try {
                    statement.bindString(1, str)
                    val arrayList = ArrayList<String>()
                    while (statement.moveToNext()) {
                        arrayList.add(statement.getString(0))
                    }
                    arrayList
                } finally {
                    statement.close()
                }
            }
            else -> {
                val connection = obj as DbConnection
                // Returns id and state for every work spec registered under the name. The string
                // is matched against workname.name, not the spec id.
                val statement = connection.compileQuery("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                try {
                    statement.bindString(1, str)
                    val arrayList = ArrayList<IdAndState>()
                    while (statement.moveToNext()) {
                        val id = statement.getString(0)
                        // The state column holds an integer that WorkTypeConverters.intToState maps to a
                        // WorkInfo.State.
                        val state = WorkTypeConverters.intToState(statement.getLong(1).toInt())
                        // A new IdAndState is built per row, so no list entry shares state with
                        // another.
                        val item = IdAndState()
                        item.id = id
                        item.state = state
                        arrayList.add(item)
                    }
                    arrayList
                } finally {
                    statement.close()
                }
            }
        }
    }
}
