/*
 * Builds Play handler references for six folder actions of the api.Folders controller. Each method
 * gets the controller instance from the running application's global settings, or from
 * DefaultGlobal when no application is started. It calls the matching action with its UUID
 * arguments and pairs that call with a HandlerDef giving the controller, method, parameter
 * classes, HTTP verb and path pattern. The methods share no state and need no call order.
 */
package api.ref {
  import models.UUID
  import play.api.{DefaultGlobal, Play}

  class ReverseFolders {

    /**
     * The parameter-class Seq must have one entry per action argument, in the same order as the
     * call above; here both the dataset and folder ids are UUID.
     */
    def deleteFolder(parentDatasetId: UUID, folderId: UUID): play.api.mvc.HandlerRef[_] =
      // Each $name<[^/]+> matches one path segment of one or more non-slash characters. The
      // pattern is appended to Routes.prefix, so a prefix of "/" gives
      // "/api/datasets/$parentDatasetId<[^/]+>/deleteFolder/$folderId<[^/]+>".
      new play.api.mvc.HandlerRef(
        Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Folders])
          .deleteFolder(parentDatasetId, folderId),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Folders", "deleteFolder", Seq(classOf[UUID],
                                                                             classOf[UUID]), "DELETE",
                                    """""", Routes.prefix + """api/datasets/$parentDatasetId<[^/]+>/deleteFolder/$folderId<[^/]+>"""))

    /**
     * The GET route carries only the dataset id, so the HandlerDef lists a single UUID class.
     */
    def getAllFoldersByDatasetId(datasetId: UUID): play.api.mvc.HandlerRef[_] =
      new play.api.mvc.HandlerRef(
        Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Folders])
          .getAllFoldersByDatasetId(datasetId),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Folders", "getAllFoldersByDatasetId", Seq(classOf[UUID]), "GET",
                                    """""", Routes.prefix + """api/datasets/$datasetId<[^/]+>/folders"""))

    /**
     * Only the two ids are parameters here, and they appear in the path as the dataset id and then
     * the folder id.
     */
    def updateFolderName(parentDatasetId: UUID, folderId: UUID): play.api.mvc.HandlerRef[_] =
      new play.api.mvc.HandlerRef(
        Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Folders])
          .updateFolderName(parentDatasetId, folderId),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Folders", "updateFolderName", Seq(classOf[UUID],
                                                                                 classOf[UUID]), "PUT",
                                    """""", Routes.prefix + """api/datasets/$parentDatasetId<[^/]+>/updateName/$folderId<[^/]+>"""))

    /**
     * The POST path takes the parent dataset id and ends with the fixed segment newFolder.
     */
    def createFolder(parentDatasetId: UUID): play.api.mvc.HandlerRef[_] =
      new play.api.mvc.HandlerRef(
        Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Folders])
          .createFolder(parentDatasetId),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Folders", "createFolder", Seq(classOf[UUID]), "POST",
                                    """""", Routes.prefix + """api/datasets/$parentDatasetId<[^/]+>/newFolder"""))

    /**
     * The three UUIDs keep the same order in the call, the class list and the path segments.
     */
    def moveFileToDataset(datasetId: UUID, fromFolder: UUID, fileId: UUID): play.api.mvc.HandlerRef[_] =
      new play.api.mvc.HandlerRef(
        Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Folders])
          .moveFileToDataset(datasetId, fromFolder, fileId),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Folders", "moveFileToDataset", Seq(classOf[UUID],
                                                                                  classOf[UUID],
                                                                                  classOf[UUID]), "POST",
                                    """""", Routes.prefix + """api/datasets/$datasetId<[^/]+>/moveToDataset/$fromFolder<[^/]+>/$fileId<[^/]+>"""))

    /**
     * This has the same verb and shape as moveFileToDataset; the routes differ only in the fixed
     * segment moveFile and the middle id, named toFolder.
     */
    def moveFileBetweenFolders(datasetId: UUID, toFolder: UUID, fileId: UUID): play.api.mvc.HandlerRef[_] =
      new play.api.mvc.HandlerRef(
        Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[api.Folders])
          .moveFileBetweenFolders(datasetId, toFolder, fileId),
        play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Folders", "moveFileBetweenFolders", Seq(classOf[UUID],
                                                                                       classOf[UUID],
                                                                                       classOf[UUID]), "POST",
                                    """""", Routes.prefix + """api/datasets/$datasetId<[^/]+>/moveFile/$toFolder<[^/]+>/$fileId<[^/]+>"""))

  }

}
