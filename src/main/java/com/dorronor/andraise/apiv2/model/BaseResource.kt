/*
 * Shared base for JSON:API models, holding the @Id string, links and a map of attributes that no
 * field maps. Identity rests on runtime class plus id. A random "local-" id is created on first
 * demand for objects without one, and idAsLong turns either id into a number. Link helpers read
 * the target, front and icon hrefs.
 */
package com.dorronor.andraise.apiv2.model

import app.sdk.StringUtils
import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Type
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.UUID
import kotlin.math.min

@Type("base")
abstract class BaseResource : androidx.databinding.BaseObservable, Serializable {

  @JsonIgnore
  private var localId: String? = null

  @Links
  var links: com.github.jasminb.jsonapi.Links? = null

  constructor() : super() {
  }

  constructor(id: String) : this() {
    this.id = id
  }

  @JsonIgnore
  open var isNotLoaded: Boolean? = null

  /**
   * Round-trips through Java serialization, so every field, subclass fields included, must be
   * serializable; any failure returns null.
   */
  fun deepClone(): Any? {
    return try {
      val bos = ByteArrayOutputStream()
      val oos = ObjectOutputStream(bos)
      oos.writeObject(this)
      val bais = ByteArrayInputStream(bos.toByteArray())
      val ois = ObjectInputStream(bais)
      ois.readObject()
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  @field:JsonAnySetter
  @field:JsonIgnore
  var additionalProperties: Map<String, Any> = HashMap()
    @JsonAnyGetter get

  @Id
  var id: String? = null

  /**
   * Requires the exact same runtime class; two instances of one class with null ids compare equal,
   * since String?.equals treats null as equal to null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (javaClass != other?.javaClass) {
      return false
    }
    val that = other as BaseResource
    return id.equals(that.id)
  }

  fun getId(full: Boolean): String? {
    return if (full) {
      id
    } else StringUtils.toShortId(
      id
    )
  }

  // Numeric form of the id (or of the local id when there is none), cut to at most nine characters
  @get:JsonIgnore
  val idAsLong: Long
    get() {
      var nodeid = StringUtils.toDigits(
        StringUtils.toShortId(
          if (!StringUtils.isEmpty(id)) {
            id
          } else getLocalId()
        )
      )
      if (StringUtils.isEmpty(nodeid)) {
        nodeid = StringUtils.toDigits(getLocalId())
      }
      nodeid = nodeid.substring(
        0, min(
          nodeid.length,
          9
        )
      )
      // toLong throws NumberFormatException if the remaining text is empty or not numeric.
      return nodeid.toLong()
    }

  @JsonIgnore
  fun getLocalId(): String {
    // Generated lazily once and then reused, so an object without a server id keeps one stable
    // local id.
    if (StringUtils.isEmpty(localId)) {
      localId = "local-" + UUID.randomUUID()
    }
    return localId.toString()
  }

  /**
   * The target link's href wins; otherwise the unmapped "target" property is cast, throwing
   * ClassCastException if it isn't a String.
   */
  fun getTarget(): String? {
    val target = links?.getLink("target")?.href

    if (target != null) {
      return target
    }

    val value = additionalProperties["target"]

    return value as String?
  }

  val frontUrl: String?
    get() = links?.getLink("front")?.href

  open val iconUrl: String?
    get() = links?.getLink("icon")?.href


  override fun hashCode(): Int {
    return id?.hashCode() ?: 0
  }


}
