/*
 * Builds handler references for the list, upload and remove actions of the Thumbnails controller.
 * Each one joins a call of the action, made on the controller instance from the application's
 * global object or play.api.DefaultGlobal, with its route description.
 */
package api.ref

import api.Thumbnails
import play.api.mvc.HandlerRef
import models.UUID
class ReverseThumbnails {

  /**
   * This is a DELETE on api/thumbnails/ followed by one slash-free segment bound to id, so
   * api/thumbnails/xyz gives the id xyz.
   */
  def removeThumbnail(id:UUID): HandlerRef[_] = new HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[Thumbnails]).removeThumbnail(id),
    new play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Thumbnails", "removeThumbnail", Seq(classOf[UUID]), "DELETE", """""", Routes.prefix + """api/thumbnails/$id<[^/]+>""")
  )

  /**
   * This is a GET on the bare api/thumbnails path; the action takes no arguments, so its parameter
   * type list is empty.
   */
  def list(): HandlerRef[_] = new HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[Thumbnails]).list(),
    new play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Thumbnails", "list", Seq(), "GET", """""", Routes.prefix + """api/thumbnails""")
  )

  // ----------------------------------------------------------------------
  // THUMBNAILS ENDPOINT
  // ----------------------------------------------------------------------
  def uploadThumbnail(): HandlerRef[_] = new HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[Thumbnails]).uploadThumbnail(),
    new play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Thumbnails", "uploadThumbnail", Seq(), "POST", """ ----------------------------------------------------------------------
 THUMBNAILS ENDPOINT
 ----------------------------------------------------------------------""", Routes.prefix + """api/fileThumbnail""")
  )
}
